/*
 * Holds one package-visible string, str, with getter and setter.
 */
package app.zalletix.event;

public class CommonLocEvent {
    String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
