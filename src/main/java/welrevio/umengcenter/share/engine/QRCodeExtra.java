/*
 * Extra entry in a share bean that gives the title shown in the QR code dialog.
 */
package welrevio.umengcenter.share.engine;

/**
 * desc: 二维码补充数据
 */
public class QRCodeExtra {
    private String qrName;

    public String getQrName() {
        return qrName;
    }

    public void setQrName(String qrName) {
        this.qrName = qrName;
    }
}
