/*
 * Calls RolloutsReporter.updateRolloutsState with the stored argument on whichever thread runs it.
 * Both branches make the same call, so the kind value does not change the outcome.
 */
package util.dispatch;

import N6.d_2;

import crashlytics.rollouts.RolloutsReporter;

public final class DispatchRunnable implements Runnable {

  public final int kind;

  public final RolloutsReporter target;
  public final d_2 argument;

  public DispatchRunnable(RolloutsReporter target, d_2 argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        target.updateRolloutsState(argument);
        return;
      default:
        target.updateRolloutsState(argument);
    }
  }
}
