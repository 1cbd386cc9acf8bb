package cmt.chinaway.com.lite.module.login.activity;

import cmt.chinaway.com.lite.ui.dialog.SelectEnvDialog;

// SelectEnvDialog 环境类型到 switch 分支序号的映射
public final class EnvSwitchMap {
    /**
     * Index is an Env ordinal and the value is a 1-based case number. An Env not set below
     * stays 0, which matches no case.
     */
    public static final int[] CASE_BY_ENV = new int[SelectEnvDialog.Env.values().length];

    static {
        CASE_BY_ENV[SelectEnvDialog.Env.TEST.ordinal()] = 1;
        CASE_BY_ENV[SelectEnvDialog.Env.DEMO.ordinal()] = 2;
        CASE_BY_ENV[SelectEnvDialog.Env.PRODUCT.ordinal()] = 3;
    }
}
