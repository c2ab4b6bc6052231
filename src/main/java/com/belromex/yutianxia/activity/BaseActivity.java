/*
 * Abstract FragmentActivity base that adds no members of its own but declares both NSCallback
 * listener interfaces, leaving their methods to subclasses.
 */
package com.belromex.yutianxia.activity;

import android.support.v4.app.FragmentActivity;

import com.belromex.yutianxia.net.NSCallback;

public abstract class BaseActivity extends FragmentActivity implements NSCallback.OnShowProgressDialogListener,
        NSCallback.OnNotLoginListener {

}
