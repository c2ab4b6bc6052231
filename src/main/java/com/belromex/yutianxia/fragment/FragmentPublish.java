/*
 * Fragment that reports 0 as its content layout id and adds nothing else to NativeFragment.
 */
package com.belromex.yutianxia.fragment;

public class FragmentPublish extends NativeFragment {
    @Override
    public int getContentView() {
        return 0;
    }
}
