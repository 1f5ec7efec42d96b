// Stand-in for outside code: an ads SDK task whose step run(task) runs its body (published under no
// usable name, so named here after its use).
package app.ads.core;

public final class SdkTask {
    public final Runnable body;

    public SdkTask(Runnable body) {
        this.body = body;
    }

    public static void run(SdkTask task) {
        task.body.run();
    }
}
