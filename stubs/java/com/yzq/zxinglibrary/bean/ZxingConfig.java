// Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig (yzq zxing scanner, served by no registry): the scan screen's
// options, sent to CaptureActivity as the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public void setShake(boolean shake) {
    }

    public void setFullScreenScan(boolean fullScreenScan) {
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
    }
}
