package net.tsz.afinal.http;

/**
 * Stand-in for afinal's AjaxCallBack (net.tsz.afinal, not served by any registry): what a request
 * reports, always on the main thread. onStart comes first; while a body or file is read,
 * onLoading(total, current) follows at most once every getRate() milliseconds when isProgress()
 * is true; then exactly one of onSuccess (the body as a String, or the downloaded File) and
 * onFailure (the cause, the HTTP status or 0 when there is none, and a message).
 */
public abstract class AjaxCallBack<T> {

    private boolean progress = true;
    private int rate = 1000;

    /** Turns loading reports on or off and sets their interval in milliseconds. */
    public AjaxCallBack<T> progress(boolean progress, int rate) {
        this.progress = progress;
        this.rate = rate;
        return this;
    }

    public boolean isProgress() {
        return progress;
    }

    public int getRate() {
        return rate;
    }

    public void onStart() {
    }

    /** count is the total size in bytes (-1 when unknown), current the bytes read so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
