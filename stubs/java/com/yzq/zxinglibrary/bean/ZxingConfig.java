// Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig (yzq zxing scanner, served by no registry): the scan screen's
// options, sent to CaptureActivity as the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean shake = true, fullScreenScan = true, showbottomLayout = true;

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }
}
