/*
 * View contract a presenter drives to show campaigns, promotions, menu items, CMS pages, messages,
 * errors and progress; errors and progress take resource ids rather than text.
 */
package app.ui.callbacks;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;

import java.util.ArrayList;

import app.ui.ScreenView;

public interface PromotionView extends ScreenView {
    void showError(int errorResourceId);

    void showProgress(int progressResourceId);

    void showCmsPage(CmsPage page);

    void showMessage(String message);

    void showMenuItems(ArrayList menuItems);

    void showPromotions(String campaignId, ArrayList promotions);

    void showCampaign(Campaign campaign);
}
