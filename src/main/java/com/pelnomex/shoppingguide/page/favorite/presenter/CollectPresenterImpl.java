/*
 * Drives the collection page. initView wires the buttons and the adapter, plus a GoodsListLoader
 * that pages collect/list with the user's token; loadData starts that loader once the user is
 * logged in. The selected id set is shared by the item checkboxes, the invalid and select-all
 * checkboxes and the delete request. showSelection recomputes the counts and checkbox states from
 * it after every change. initView must run before loadData, because loadData uses the loader that
 * initView creates.
 */
package com.pelnomex.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.favorite.CollectView;
import com.pelnomex.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;
import com.pelnomex.shoppingguide.util.log.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;

/**
 * 收藏: 未登录时显示未登录布局; 登录用户的收藏列表 (失效的有标记), 括号中为失效数与总数;
 * 管理模式下勾选失效/全部/单个收藏并删除
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    private GoodsListAdapter adapter;
    private GoodsListLoader loader;
    /**
     * Manage-mode flag. The adapter reads it at bind time to show the item checkboxes, so toggling
     * it needs a full rebind.
     */
    private boolean editing;
    /**
     * 管理模式下选中的收藏 id
     */
    private final Set<String> selected = new LinkedHashSet<>();

    /**
     * 勾选框: 条目的 (tag 为 id) 切换该条, 失效的与全选的切换失效的/全部条目
     */
    private final View.OnClickListener onCheck = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Item checkboxes carry their goods id as a tag, and the two header checkboxes carry
            // none. A header box toggles the ids of the invalid items (invalid box) or of every
            // loaded item (select-all box).
            List<String> ids = v.getTag() != null ? Collections.singletonList((String) v.getTag())
                    : ids(v == view.getInvalidCheckBox());
            // The click has already flipped the box, so isChecked is the new state. Example: three
            // items a, b, c with only b invalid; ticking the invalid box adds b, and unticking
            // select-all then removes a, b and c, including any ticked one by one.
            if (((CheckBox) v).isChecked()) {
                selected.addAll(ids);
            } else {
                selected.removeAll(ids);
            }
            // Header states are recomputed from the set rather than taken from the click, so the
            // invalid box turns checked when its last invalid item is ticked individually.
            showSelection();
        }
    };

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        // Shows or hides the not-logged-in layout right away; the returned value is not needed
        // here.
        loggedIn();
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), UserLoginActivity.class));
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = !editing;
                int shown = editing ? View.VISIBLE : View.GONE;
                view.getCollectManageView().setText(editing ? "完成" : "管理");
                view.getInvalidBaseLayout().setVisibility(shown);
                view.getAllBaseLayout().setVisibility(shown);
                view.getCollectDeleteLayout().setVisibility(shown);
                // Rebinds every row so the item checkboxes appear or hide with the mode.
                adapter.notifyDataSetChanged();
            }
        });
        view.getInvalidCheckBox().setOnClickListener(onCheck);
        view.getCollectAllCheckBox().setOnClickListener(onCheck);
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent for an empty selection.
                if (selected.isEmpty()) {
                    return;
                }
                // Ids go in one comma-separated value, in the order they were ticked, since the
                // set is a LinkedHashSet.
                ApiClient.onMain(ApiClient.getService().request(ParamsUtil.request("collect/delete",
                        "token", token(), "ids", TextUtils.join(",", selected)))).subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> response) {
                        // Any reply, whatever its status, reloads the list through the refresh
                        // path; onLoaded then drops the deleted ids from the selection.
                        loadData(70001);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        adapter = new GoodsListAdapter() {
            @Override
            public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
            }

            @Override
            public void onBindViewHolder(GoodsHolder holder, int position) {
                // The base binding runs first, then the checkbox and invalid mark specific to
                // collections are set.
                super.onBindViewHolder(holder, position);
                NormGoodsBean goods = list.get(position);
                CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.checkbox_collect_item);
                box.setVisibility(editing ? View.VISIBLE : View.GONE);
                box.setTag(goods.getId());
                // Holders are recycled, so the checked state is restored from selected on every
                // bind rather than kept in the view.
                box.setChecked(selected.contains(goods.getId()));
                box.setOnClickListener(onCheck);
                holder.itemView.findViewById(R.id.tv_collect_invalid_mark)
                        .setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
            }
        };
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getCurrentActivity()));
        loader = new GoodsListLoader(view.getRecyclerGoodsList(), adapter, new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                return ApiClient.getService().getGoodsList(ParamsUtil.request("collect/list", "token", token(), "page", page));
            }
        }, new GoodsListLoader.Callback() {
            @Override
            public void onLoaded(int page, BaseResponse<List<NormGoodsBean>> response) {
                // Keeps only ids still present in the adapter data, so items removed by delete or
                // by the server no longer count as selected.
                selected.retainAll(ids(false));
                showSelection();
            }
        });
        loader.setStateViews(view.getLoadingLayout(), view.getSwipeToLoadLayout(), view.getErrorReloadLayout(), null, null);
    }

    /**
     * 70002 首次加载 (显示加载中), 70001 刷新
     */
    @Override
    public void loadData(int code) {
        if (!loggedIn()) {
            return;
        }
        if (code == 70002) {
            view.getLoadingMessageView().setText("正在加载收藏…");
        }
        // Any code other than 70002 takes the refresh path.
        loader.reload(code == 70002);
    }

    private boolean loggedIn() {
        boolean in = UserUtil.isLoggedIn(view.getCurrentActivity());
        // Logged-out users see the not-logged-in layout, and loadData stops before any request.
        view.getNotLoginLayout().setVisibility(in ? View.GONE : View.VISIBLE);
        return in;
    }

    private String token() {
        return UserUtil.getToken(view.getCurrentActivity());
    }

    /**
     * 失效的或全部收藏的 id
     */
    private List<String> ids(boolean invalidOnly) {
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : adapter.getData()) {
            // invalid == 1 marks an invalid item; any other value counts only toward the full
            // list.
            if (!invalidOnly || goods.getInvalid() == 1) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    /**
     * 括号中的数量, 两个勾选框与条目的勾选
     */
    private void showSelection() {
        List<String> invalid = ids(true);
        List<String> all = ids(false);
        view.getInvalidNumView().setText(String.valueOf(invalid.size()));
        view.getAllNumView().setText(String.valueOf(all.size()));
        // A header box is checked only when its group is non-empty and fully selected; with no
        // invalid items the invalid box stays unchecked.
        view.getInvalidCheckBox().setChecked(!invalid.isEmpty() && selected.containsAll(invalid));
        view.getCollectAllCheckBox().setChecked(!all.isEmpty() && selected.containsAll(all));
        adapter.notifyDataSetChanged();
    }
}
