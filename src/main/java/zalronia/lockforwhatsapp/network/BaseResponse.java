/*
 * Extends the error envelope with a freshness check based on mUpdateTime and with paging data from
 * the "scrolling" object.
 */
package zalronia.lockforwhatsapp.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

public class BaseResponse extends BaseErrorResponse {
    /**
     * The transient modifier keeps both limits out of Gson serialization. They come to 600000 ms
     * for expiry and 480000 ms for revalidation.
     */
    private final transient long EXPIRED_TIME = TimeUnit.MINUTES.toMillis(10);
    private final transient long REVALIDATE_TIME = TimeUnit.MINUTES.toMillis(8);
    public long mUpdateTime;

    /**
     * Example: data stored 9 minutes ago gives 540000 < 600000, so it is still valid, while
     * needToReload also returns true because 540000 > 480000. If mUpdateTime is 0, the data is
     * never valid.
     */
    public boolean isValid() {
        return System.currentTimeMillis() - mUpdateTime < EXPIRED_TIME;
    }

    public boolean needToReload() {
        return System.currentTimeMillis() - mUpdateTime > REVALIDATE_TIME;
    }

    @Expose
    @SerializedName(value = "scrolling")
    public Page page;

    /**
     * With no page object, a default Page is created with start 0 and 0 items, so the result is 0.
     */
    public int nextPage() {
        if (page == null) {
            page = new Page();
        }

        return page.nextPage();
    }

    public static class Page {
        @Expose
        @SerializedName(value = "next")
        public boolean hasNext = true;

        @Expose
        @SerializedName(value = "start_point")
        public int startPoint;

        @Expose
        @SerializedName(value = "items")
        public int items;

        /**
         * Example: startPoint 20 with 10 items gives 30 as the next start.
         */
        public int nextPage() {
            return startPoint + items;
        }
    }
}
