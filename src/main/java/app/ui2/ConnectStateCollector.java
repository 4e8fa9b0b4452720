/*
 * Flow collector that turns connection updates into view changes on ConnectStartedActivity. The
 * kind given at construction decides what the flow must emit: kind 0 expects ConnectionStatus
 * values and switches the connecting, connected, detail and disconnected groups and the refresh
 * state, while any other kind expects SpeedSnapshot values and writes formatted upload and
 * download rates. emit does its work synchronously and returns Unit without suspending. Every
 * branch reads the activity's binding at emit time and does nothing when it is null.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.pack.deeply.words.pages.activity.ConnectStartedActivity;

import app.binding.ConnectBinding;
import app.home.ConnectionStatus;
import app.probe.SpeedSnapshot;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

public final class ConnectStateCollector implements FlowCollector {
    /**
     * 0 selects the status branch and every other value selects the speed branch, so a kind that
     * does not match the flow's value type makes the cast in emit throw ClassCastException.
     */
    public final int kind;
    public final ConnectStartedActivity activity;

    public ConnectStateCollector(ConnectStartedActivity connectStartedActivity, int i) {
        this.kind = i;
        this.activity = connectStartedActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ConnectStartedActivity connectStartedActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // Ordinals 0, 1 and 2 are handled. Any other ordinal throws NoWhenBranchMatchedException
                // out of emit.
                int ordinal = ((ConnectionStatus) value).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Ordinal 2 shows only disconnectedGroup and turns refresh off, but leaves
                        // the upload and download texts as they were.
                        ConnectBinding connectBinding = (ConnectBinding) connectStartedActivity.binding;
                        if (connectBinding != null) {
                            connectBinding.connectingGroup.setVisibility(View.GONE);
                            connectBinding.connectedGroup.setVisibility(View.GONE);
                            connectBinding.detailGroup.setVisibility(View.GONE);
                            connectBinding.disconnectedGroup.setVisibility(View.VISIBLE);
                            connectStartedActivity.updateRefreshState(false);
                        }
                    } else {
                        // Ordinal 1 gives the same layout as ordinal 2 and also resets uploadText
                        // and downloadText to "--".
                        ConnectBinding connectBinding2 = (ConnectBinding) connectStartedActivity.binding;
                        if (connectBinding2 != null) {
                            connectBinding2.connectingGroup.setVisibility(View.GONE);
                            connectBinding2.connectedGroup.setVisibility(View.GONE);
                            connectBinding2.detailGroup.setVisibility(View.GONE);
                            connectBinding2.disconnectedGroup.setVisibility(View.VISIBLE);
                            connectBinding2.uploadText.setText("--");
                            connectBinding2.downloadText.setText("--");
                            connectStartedActivity.updateRefreshState(false);
                        }
                    }
                } else {
                    ConnectBinding connectBinding3 = (ConnectBinding) connectStartedActivity.binding;
                    if (connectBinding3 != null) {
                        // Ordinal 0 shows the connecting, connected and detail groups and hides
                        // disconnectedGroup.
                        connectBinding3.connectingGroup.setVisibility(View.VISIBLE);
                        connectBinding3.connectedGroup.setVisibility(View.VISIBLE);
                        connectBinding3.detailGroup.setVisibility(View.VISIBLE);
                        connectBinding3.disconnectedGroup.setVisibility(View.GONE);
                        // Refresh is enabled only in this state; ordinals 1 and 2 pass false.
                        connectStartedActivity.updateRefreshState(true);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Each rate text is whatever formatFileSize returns for the upload or download
                // value with "/s" appended; each of the two views is null-checked on its own, so
                // one missing view does not block the other.
                SpeedSnapshot speedSnapshot = (SpeedSnapshot) value;
                ConnectBinding connectBinding4 = (ConnectBinding) connectStartedActivity.binding;
                if (connectBinding4 != null) {
                    TextView uploadRateText = connectBinding4.uploadRateText;
                    if (uploadRateText != null) {
                        uploadRateText.setText(ConnectStartedActivity.Companion.formatFileSize(speedSnapshot.getUpload()) + "/s");
                    }
                }
                // The binding is read again here, so the download text is still updated when
                // uploadRateText is absent.
                ConnectBinding connectBinding5 = (ConnectBinding) connectStartedActivity.binding;
                if (connectBinding5 != null) {
                    TextView downloadRateText = connectBinding5.downloadRateText;
                    if (downloadRateText != null) {
                        downloadRateText.setText(ConnectStartedActivity.Companion.formatFileSize(speedSnapshot.getDownload()) + "/s");
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
