/*
 * Event carrying the payment QR image URL, set by the sender and read by subscribers.
 */
package app.zalletix.event;

/**
 * 付款二维码图片地址
 */
public class QRImageEvent {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
