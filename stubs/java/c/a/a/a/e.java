// Stand-in for the privacy-policy dialog library's result callback.
package c.a.a.a;

public interface e {
    void onAccept();

    void onCancel();
}
