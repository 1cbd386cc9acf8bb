package cmt.chinaway.com.lite.module.login.activity;

import cmt.chinaway.com.lite.ui.dialog.SelectEnvDialog;

// SelectEnvDialog 环境类型到 switch 分支序号的映射
public final class EnvSwitchMap {
    /**
     * Index is an EnvType ordinal and the value is a 1-based case number. An EnvType not set below
     * stays 0, which matches no case.
     */
    public static final int[] $SwitchMap$cmt$bratavik$com$lite$ui$dialog$SelectEnvDialog$EnvType = new int[SelectEnvDialog.Env.values().length];

    static {
        $SwitchMap$cmt$bratavik$com$lite$ui$dialog$SelectEnvDialog$EnvType[SelectEnvDialog.Env.TEST.ordinal()] = 1;
        $SwitchMap$cmt$bratavik$com$lite$ui$dialog$SelectEnvDialog$EnvType[SelectEnvDialog.Env.DEMO.ordinal()] = 2;
        $SwitchMap$cmt$bratavik$com$lite$ui$dialog$SelectEnvDialog$EnvType[SelectEnvDialog.Env.PRODUCT.ordinal()] = 3;
    }
}
