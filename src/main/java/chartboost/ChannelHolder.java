/*
 * Wraps one NotificationBuilder created from the download service's application context, not the
 * service itself, with the string chartboost as its second argument.
 */
package chartboost;

import notification.NotificationBuilder;

import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService;

public final class ChannelHolder {
    public final NotificationBuilder channel;

    public ChannelHolder(VideoRepositoryDownloadService videoRepositoryDownloadService) {
        this.channel = new NotificationBuilder(videoRepositoryDownloadService.getApplicationContext(), "chartboost");
    }
}
