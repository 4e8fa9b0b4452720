/*
 * Collects static one-line wrappers, each calling one platform, ICU, TLS or concurrency member on
 * its first argument, or casting that argument to a newer type. The class has no fields, so the
 * methods share no state and can be called in any order. The only real logic is in the three
 * shutdownAndAwaitTermination overloads, which follow one pattern. Above API 23 they leave the
 * common ForkJoinPool alone. Otherwise they request shutdown and repeat day-long awaitTermination
 * calls until the executor reports it has terminated. The first interrupt escalates to
 * shutdownNow, and the thread's interrupt flag is restored once waiting ends.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.icu.util.TimeZone;
import android.net.ConnectivityManager;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Display;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Static wrappers around platform and library calls.
 */
public abstract class AndroidCompat {

    /**
     * A null argument yields false, since instanceof is false for null; use this before
     * toExtendedTrustManager.
     */
    public static boolean isExtendedTrustManager(final X509TrustManager context) {
        return (context instanceof X509ExtendedTrustManager);
    }

    public static int[] getSupportedHdrTypes(final Display.HdrCapabilities context) {
            return context.getSupportedHdrTypes();
    }

    /**
     * Throws CertificateException when the manager rejects the chain; passing the socket lets the
     * manager consult that connection's parameters.
     */
    public static void checkServerTrusted(final X509ExtendedTrustManager context,
            final X509Certificate[] a, final String b, final Socket c)
            throws CertificateException {
            context.checkServerTrusted(a, b, c);
    }

    /**
     * Same as the socket overload, but the SSLEngine supplies the connection context.
     */
    public static void checkServerTrusted(final X509ExtendedTrustManager context,
            final X509Certificate[] a, final String b, final SSLEngine c)
            throws CertificateException {
            context.checkServerTrusted(a, b, c);
    }

    public static int getMinSdkVersion(final ApplicationInfo context) {
        return context.minSdkVersion;
    }

    public static int getRawOffset(final TimeZone context) {
        // The offset is in milliseconds from UTC and excludes any daylight-saving shift.
        return context.getRawOffset();
    }

    public static int getRestrictBackgroundStatus(
            final ConnectivityManager context) {
            return context.getRestrictBackgroundStatus();
    }

    public static int getDataNetworkType(final TelephonyManager context) {
        // The platform requires phone-state permission for this call and throws SecurityException
        // without it.
        return context.getDataNetworkType();
    }

    public static android.icu.util.TimeZone getDefaultTimeZone() {
        return android.icu.util.TimeZone.getDefault();
    }

    public static android.os.LocaleList getDefaultLocales() {
            return android.os.LocaleList.getDefault();
    }

    public static android.text.Spanned fromHtml(final String context) {
        return Html.fromHtml(context, 32);
    }

    public static Display.HdrCapabilities getHdrCapabilities(final Display context) {
        return context.getHdrCapabilities();
    }

    public static android.view.PointerIcon toPointerIcon(
            final Object context) {
            // Throws ClassCastException for any non-PointerIcon object; null passes through as
            // null.
            return (android.view.PointerIcon) context;
    }

    public
            static android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction getActionSetProgress() {
            return android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS;
    }

    public static java.io.File getDataDir(final Context context) {
        return context.getDataDir();
    }

    public static Object getResult(
            final java.util.concurrent.CompletableFuture context)
            throws java.lang.InterruptedException, java.util.concurrent.ExecutionException {
            // Blocks until the future completes; a failed future surfaces as ExecutionException
            // wrapping its cause, a cancelled one as CancellationException.
            return context.get();
    }

    /** Waits at most {@code a} seconds. */
    public static Object getResult(
            final java.util.concurrent.CompletableFuture context, final long a)
            throws java.lang.InterruptedException, java.util.concurrent.ExecutionException, java.util.concurrent.TimeoutException {
            // Throws TimeoutException if the future is unfinished when the time runs out; with a
            // at zero or below it does not wait, so an unfinished future times out at once.
            return context.get(a, java.util.concurrent.TimeUnit.SECONDS);
    }

    public static java.util.concurrent.CompletableFuture toCompletableFuture(
            final Object context) {
            return (java.util.concurrent.CompletableFuture) context;
    }

    public static java.util.concurrent.CompletableFuture supplyAsync(
            final Supplier context) {
            // The supplier runs on CompletableFuture's default async executor, normally
            // ForkJoinPool.commonPool().
            return java.util.concurrent.CompletableFuture.supplyAsync(context);
    }

    public static javax.net.ssl.X509ExtendedTrustManager toExtendedTrustManager(
            final X509TrustManager context) {
            // Throws ClassCastException for a plain X509TrustManager, so callers test with
            // isExtendedTrustManager first.
            return (javax.net.ssl.X509ExtendedTrustManager) context;
    }

    /**
     * Same shutdown-and-wait routine as the overloads documented below, except that termination is
     * checked and awaited on the wrapped delegate and shutdownNow goes to the delegate, while the
     * first shutdown goes through the wrapper.
     */
    public static void shutdownAndAwaitTermination(final executor.WrappedExecutor context) {
            // Proceeds on API 23 or lower, or for any executor other than the common pool; an
            // already terminated delegate skips everything.
            if ((android.os.Build.VERSION.SDK_INT <= 23)
                    || (context != java.util.concurrent.ForkJoinPool.commonPool()))
            if (!context.delegate.isTerminated()) {
                context.shutdown();
                boolean terminated = false;
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // Each wait lasts up to a day and the loop repeats until it returns true,
                        // so this blocks for as long as tasks keep running.
                        terminated = context.delegate.awaitTermination(1, TimeUnit.DAYS);
                    } catch (final InterruptedException ignore) {
                        // Only the first interrupt triggers shutdownNow; later interrupts just
                        // restart the wait.
                        if (!interrupted) {
                            context.delegate.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the interrupt status swallowed by the catch so the caller can still see
                // it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
                }

    public static void deleteSharedPreferences(final Context context,
            final String a) {
            context.deleteSharedPreferences(a);
    }

    public static void setImportantForAccessibility(
            final android.view.accessibility.AccessibilityNodeInfo context) {
            context.setImportantForAccessibility(true);
    }

    /**
     * Shuts the executor down and waits until it terminates, skipping the
     * common pool above API 23. An interrupt forces an immediate shutdown
     * and is re-raised on the current thread afterwards.
     */
    public static void shutdownAndAwaitTermination(final com.appsflyer.internal.AFc1kSDK context) {
        if (Build.VERSION.SDK_INT > 23) {
            if (context == ForkJoinPool.commonPool()) {
                return;
            }
        }
        // An executor already terminated gets no shutdown call and no wait.
        boolean terminated = context.isTerminated();
        if (!terminated) {
            context.shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    // Repeats until terminated, so a false return after a full day just starts
                    // another day-long wait.
                    terminated = context.awaitTermination(1, TimeUnit.DAYS);
                } catch (final InterruptedException ignore) {
                    // The flag keeps shutdownNow to one call however many interrupts arrive.
                    if (!interrupted) {
                        context.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // The catch cleared the thread's interrupt status, so it is set again here before
            // returning.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Shuts the executor down and waits until it terminates, skipping the
     * common pool above API 23. An interrupt forces an immediate shutdown
     * and is re-raised on the current thread afterwards.
     */
    public static void shutdownAndAwaitTermination(final com.bytedance.sdk.component.bcc.oa.xs context) {
        if (Build.VERSION.SDK_INT > 23) {
            if (context == ForkJoinPool.commonPool()) {
                return;
            }
        }
        // As above, a terminated executor returns without any calls.
        boolean terminated = context.isTerminated();
        if (!terminated) {
            context.shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    // A false result after a day loops back into another wait rather than giving
                    // up.
                    terminated = context.awaitTermination(1, TimeUnit.DAYS);
                } catch (final InterruptedException ignore) {
                    if (!interrupted) {
                        // Escalation happens once; any further interrupts only loop back into
                        // awaitTermination.
                        context.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // Re-raises the interrupt that the catch swallowed so the caller's thread still
            // reports it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public
            static void complete(final java.util.concurrent.CompletableFuture context,
                    final com.facebook.GraphResponse a) {
        // complete returns false if the future was already done; that result is ignored, so a
        // second completion changes nothing.
        context.complete(a);
    }

    public static void checkClientTrusted(final X509ExtendedTrustManager context,
            final X509Certificate[] a, final String b, final Socket c)
            throws CertificateException {
        context.checkClientTrusted(a, b, c);
    }

    public static void checkClientTrusted(final X509ExtendedTrustManager context,
            final X509Certificate[] a, final String b, final SSLEngine c)
            throws CertificateException {
        // Passing the SSLEngine lets the manager check the client chain against that engine's
        // session parameters; rejection throws CertificateException.
        context.checkClientTrusted(a, b, c);
    }

    public static boolean isCleartextTrafficPermitted(final NetworkSecurityPolicy context, final String a) {
        // The answer follows the app's network security configuration for the given hostname.
        return context.isCleartextTrafficPermitted(a);
    }

    public static boolean isImportantForAccessibility(
            final android.view.accessibility.AccessibilityNodeInfo context) {
        return context.isImportantForAccessibility();
    }
}
