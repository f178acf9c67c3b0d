/*
 * Holds the layout settings of one home-page module: title and subtitle text, a title-visibility
 * flag, background colour and image, margins, paddings, element and module sizes, items per row, a
 * logo, and three int settings for a close button. It has no logic; each field is read and written
 * through a plain getter and setter that store and return the value unchanged. String fields start
 * as empty strings and int fields as 0, so a fresh instance describes a module with no text, no
 * spacing and no size.
 */
package com.pelnomex.shoppingguide.page.index.home.bean;

/**
 * 描述:首页各个模块布局信息
 */

public class HomePageModulesInfoBean {

    /**
     * 模块标题
     */
    private String title = "";
    /**
     * 模块副标题
     */
    private String subtitle = "";
    /**
     * 是否显示模块标题
     */
    private int title_visible = 0;
    /**
     * 模块背景色
     */
    private String bg_color = "";
    /**
     * 模块背景图片
     */
    private String bg_image = "";
    /**
     * 模块外边距top
     */
    private int margin_top = 0;
    /**
     * 模块外边距bottom
     */
    private int margin_bottom = 0;
    /**
     * 模块外边距left
     */
    private int margin_left = 0;
    /**
     * 模块外边距right
     */
    private int margin_right = 0;
    /**
     * 模块内边距left
     */
    private int padding_left = 0;

    /**
     * 模块内边距right
     */

    private int padding_right = 0;
    /**
     * 模块内边距top
     */
    private int padding_top = 0;
    /**
     * 模块内边距bottom
     */
    private int padding_bottom = 0;
    /**
     * 模块内元素宽
     */
    private int width_unit = 0;
    /**
     * 模块宽度
     */
    private int module_width = 0;
    /**
     * 模块高度
     */
    private int module_height = 0;
    /**
     * 每行显示元素
     */
    private int row_quantity = 0;
    /**
     * 是否显示关闭按钮
     */
    private int close_btn;
    /**
     * 关闭按钮消失后再显示的时间
     */
    private int after_close;
    /**
     * 关闭按钮出现所需等待时间
     */
    private int btn_interval;
    /**
     * logo图片
     */
    private String logo = "";


    /**
     * close_btn, after_close and btn_interval have no initializer, so like the explicitly zeroed
     * ints they read as 0 until set; no unit is fixed here for the two timing values.
     */
    public int getAfter_close() {
        return after_close;
    }

    /**
     * The String getters return "" for a field never set, but return null if the matching setter
     * was given null, because the setters store their argument without checks.
     */
    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    /**
     * close_btn is an int rather than a boolean, and any int value is kept as given; nothing here
     * interprets values other than 0.
     */
    public int getClose_btn() {
        return close_btn;
    }


    public String getLogo() {
        return logo;
    }

    /**
     * The four margins and four paddings are independent ints with no unit or range check, so
     * negative values are stored and returned as given.
     */
    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    /**
     * module_width, module_height and width_unit are separate values; nothing here derives one
     * from another or from row_quantity.
     */
    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    /**
     * row_quantity stays 0 unless set, and the setter rejects neither 0 nor negative counts.
     */
    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title_visible is likewise an int, defaulting to 0, and is returned exactly as stored.
     */
    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }


    /**
     * Like the other String setters, setLogo replaces the "" default with whatever it receives,
     * null included.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
