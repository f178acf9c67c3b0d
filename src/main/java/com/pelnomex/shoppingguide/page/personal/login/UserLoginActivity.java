package com.pelnomex.shoppingguide.page.personal.login;

import android.support.v4.app.FragmentActivity;

/**
 * TODO screen issue
 */
public class UserLoginActivity extends FragmentActivity {
}
