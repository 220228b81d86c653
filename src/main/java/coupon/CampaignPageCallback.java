/*
 * Handles one page of the paged list request. The body's data array is parsed and appended to the
 * presenter's shared pagedCampaigns, meta.pagination.total_pages updates totalPages, and the view
 * is redrawn with both.
 */
package coupon;

import app.session.ResponseCallback;

import app.util.GsonProvider;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignPageCallback implements ResponseCallback {
    public final int page;
    public final CouponPresenter presenter;

    public CampaignPageCallback(CouponPresenter presenter, int i) {
        this.presenter = presenter;
        this.page = i;
    }

    public final void onSuccess(Object obj) {
        final String str = "data";
        try {
            // Page 1 starts a fresh list, and later pages append to whatever earlier pages left
            // behind.
            if (page == 1) {
                presenter.pagedCampaigns.clear();
            }
            final JSONObject jsonObject = new JSONObject(obj.toString());
            // data
            final JSONArray jsonArray = jsonObject.getJSONArray(str);
            // meta
            presenter.totalPages = jsonObject.getJSONObject("meta").getJSONObject("pagination").getInt("total_pages");
            presenter.pagedCampaigns.addAll((Collection) GsonProvider.getGson()
                    .fromJson(jsonArray.toString(), new NotificationListType().getType()));
            ((CouponView) presenter.view).showCampaigns(presenter.pagedCampaigns, presenter.totalPages);
        } catch (JSONException e) {
            // A malformed body is only logged, and the view is not redrawn.
            e.printStackTrace();
        }
    }

    /**
     * On failure the view is redrawn with whatever pages are already held.
     */
    public final void onError(Object obj) {
        ((CouponView) presenter.view).showCampaigns(presenter.pagedCampaigns, presenter.totalPages);
    }
}
