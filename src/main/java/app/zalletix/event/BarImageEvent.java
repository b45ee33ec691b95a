/*
 * Carries an image URL and a pay code together; both stay null until set.
 */
package app.zalletix.event;

public class BarImageEvent {
    private String imageUrl;
    private String payCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }
}
