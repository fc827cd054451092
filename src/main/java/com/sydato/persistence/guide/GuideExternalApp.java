package com.sydato.persistence.guide;

/**
 * An external app of a guide module: the app to start (its "package/class" launcher activity)
 * and the web page shown in its place when it is not installed.
 */
public class GuideExternalApp {
    private Long id;
    private String url;
    private String androidIntentActivityPath;

    public GuideExternalApp() {
    }

    public GuideExternalApp(Long id) {
        this.id = id;
    }

    public GuideExternalApp(Long id, String url, String androidIntentActivityPath) {
        this.id = id;
        this.url = url;
        this.androidIntentActivityPath = androidIntentActivityPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidIntentActivityPath() {
        return androidIntentActivityPath;
    }

    public void setAndroidIntentActivityPath(String androidIntentActivityPath) {
        this.androidIntentActivityPath = androidIntentActivityPath;
    }
}
