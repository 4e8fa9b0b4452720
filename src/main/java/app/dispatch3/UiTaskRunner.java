/*
 * TaskRunnerImpl whose f override reads PostTask.a and then posts the runner's f field to the
 * handler returned by ThreadUtils.a().
 */
package app.dispatch3;

import org.chromium.base.ThreadUtils;
import org.chromium.base.task.PostTask;
import org.chromium.base.task.TaskRunnerImpl;

public final class UiTaskRunner extends TaskRunnerImpl {
    @Override // org.chromium.base.task.TaskRunnerImpl
    public final void f() {
        Object obj = PostTask.a;
        ThreadUtils.a().post(this.f);
    }

    public UiTaskRunner(int i, String str, int i2) {
        super(i, str, i2);
    }
}
