/*
 * Exposes a download queue to a web page through JavaScript-callable methods. AddJob builds a
 * DownloadJob and its DownloadTask, links them and stores the job under a fresh id. StartJob,
 * StopJob and DeleteJob later reach the task through that id to execute or cancel it. A separate
 * measure job, kept outside the map, starts at once and reports through GetMeasureInfo.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import org.json.JSONArray;
import timber.log.Timber;

public final class DownloadJsBridge extends JsInterfaceBase {
    /**
     * Replaced by each AddMeasureJob; it always has id 0 and never enters jobs.
     */
    public DownloadJob measureJob;
    /**
     * Keyed by Double because the page's numeric ids arrive as JavaScript numbers; GetQueueInfo
     * parses its string ids back to Double so lookups hit the same keys.
     */
    public final HashMap<Double, DownloadJob> jobs = new HashMap<>();
    /**
     * Starts at -1 so the pre-increment in AddJob hands out 0, 1, 2 and so on.
     */
    private double lastId = -1;

    public DownloadJsBridge(BrowserView host) {
        super(host);
        Intrinsics.checkNotNull(host);
    }

    @JavascriptInterface
    public final void PlayDownloadedMedia(double id) {
    }

    @JavascriptInterface
    public final void RestoreJobs(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
    }

    @JavascriptInterface
    public final boolean AddJob(String urlToDownload, String filePath) {
        Intrinsics.checkNotNullParameter(urlToDownload, "urlToDownload");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // The page names a file by its portal path (/media/USB-1/...): it is written to the real file
        // there. A path on no mount resolves to itself and is refused.
        String realPath = pathResolver().resolvePath(filePath);
        if (realPath.equals(filePath)) {
            return false;
        }
        DownloadJob job = new DownloadJob(++this.lastId, Uri.parse(urlToDownload), new File(realPath));
        // Job and task hold each other, so calls that only have the id can reach the task through
        // the job.
        DownloadTask jobTask = new DownloadTask();
        jobTask.job = job;
        job.task = jobTask;
        HashMap<Double, DownloadJob> hashMap = this.jobs;
        hashMap.put(job.id, job);
        return true;
    }

    @JavascriptInterface
    public final String GetQueueInfo(String idList) {
        Intrinsics.checkNotNullParameter(idList, "idList");
        // An empty list returns the whole map's toString rather than a JSON array.
        if (!idList.equals("")) {
            JSONArray ret = new JSONArray();
            // Kotlin's split keeps trailing empty strings, so "3,5," gives ["3", "5", ""]; the
            // block walks back to the last non-empty part and keeps the first two, and "," ends as
            // an empty list.
            List parts = new Regex(",").split(idList, 0);
            // drop trailing empty parts
            Collection collection;
            trimmed: {
                if (!parts.isEmpty()) {
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            collection = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break trimmed;
                        }
                    }
                }
                collection = CollectionsKt.emptyList();
            }
            String[] split = (String[]) collection.toArray(new String[0]);
            for (String idStr : split) {
                // A non-numeric part throws NumberFormatException out of the call; an unknown id
                // maps to null, which String.valueOf writes as "null".
                DownloadJob res = this.jobs.get(Double.parseDouble(idStr));
                ret.put(String.valueOf(res));
            }
            String jSONArray = ret.toString();
            Intrinsics.checkNotNull(jSONArray);
            return jSONArray;
        }
        String jobsText = this.jobs.toString();
        Intrinsics.checkNotNullExpressionValue(jobsText, "toString(...)");
        return jobsText;
    }

    @JavascriptInterface
    public final String GetQueueInfo() {
        return "[]";
    }

    @JavascriptInterface
    public final void InvalidateCatalog(String path) {
    }

    @JavascriptInterface
    public final String GetMeasureInfo() {
        // Falls back to "[{}]" when there is no measure job and when building its info throws.
        String sMeasureInfo = null;
        if (this.measureJob != null) {
            try {
                JSONArray info = new JSONArray();
                info.put(this.measureJob.info());
                sMeasureInfo = info.toString();
                Intrinsics.checkNotNullExpressionValue(sMeasureInfo, "toString(...)");
            } catch (Exception e) {
                Timber.e(e);
                sMeasureInfo = null;
            }
        }
        return sMeasureInfo != null ? sMeasureInfo : "[{}]";
    }

    @JavascriptInterface
    public final void AdjustJobPriority(double id, boolean rise) {
    }

    @JavascriptInterface
    public final boolean DeleteJob(double id, boolean isMeasureJob) {
        // For the measure job the id is ignored and the field stays set, so GetMeasureInfo still
        // reports it; ordinary jobs leave the map before their task is cancelled with
        // interruption.
        DownloadJob job = isMeasureJob ? this.measureJob : this.jobs.remove(id);
        if (job != null) {
            AsyncTask task = job.task;
            if (task != null) {
                task.cancel(true);
            }
        }
        return true;
    }

    @JavascriptInterface
    public final boolean StopJob(double id) {
        // Cancels but keeps the job in the map, so GetQueueInfo still lists it.
        DownloadJob job = this.jobs.get(id);
        if (job != null) {
            AsyncTask task = job.task;
            if (task != null) {
                task.cancel(true);
            }
        }
        return true;
    }

    @JavascriptInterface
    public final boolean StartJob(double id) {
        DownloadJob job = this.jobs.get(id);
        if (job != null) {
            AsyncTask task = job.task;
            if (task != null) {
                // An AsyncTask runs at most once, so a second StartJob for the same id throws
                // IllegalStateException from execute.
                task.execute(new Uri[]{job.uri});
            }
        }
        return true;
    }

    @JavascriptInterface
    public final boolean AddMeasureJob(String urlToDownload) {
        Intrinsics.checkNotNullParameter(urlToDownload, "urlToDownload");
        Uri uri = Uri.parse(urlToDownload);
        // Writing to /dev/null fetches the bytes and discards them; unlike AddJob, the task starts
        // right away.
        this.measureJob = new DownloadJob(0.0d, uri, new File("/dev/null"));
        DownloadTask measureTask = new DownloadTask();
        measureTask.job = this.measureJob;
        Intrinsics.checkNotNull(this.measureJob);
        this.measureJob.task = measureTask;
        measureTask.execute(new Uri[]{uri});
        return true;
    }
}
