/*
 * Runs the start-up refresh after a country is chosen: the application record, then sliders, then
 * the menu, each read from a copy saved in SharedPreferences while the five-minute window holds,
 * otherwise fetched, and finally tells the view to restart. getApplication stamps the time fields
 * that getSliders and proceed reuse, so it starts the chain. applicationFetch leads to
 * integrations, loyalty and sliders; slidersFetch always ends in proceed, which either restarts at
 * once or reaches parseMenu through getMenuCdn. Saved responses are keyed by the application id
 * with dots turned into underscores plus a suffix. updatePushNotifications is a separate path.
 */
package com.ixravel.country;

import util.ViewUtils;

import app.util.GsonProvider;

import app.ui.ProgressHelper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.responses.MenuCategoryItemResponse;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.Slider;

import network.ApiCallback;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;

import app.api.ApiClient;
import app.api2.AppRequests;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Headers;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.AppHelper;
import app.core.MenuHelper;
import app.core.CustomerSession;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Implements the view's presenter contract; the view is bound once in the constructor and every
 * outcome, success or failure, is reported back through it.
 */
public class CountriesPresenter implements CountriesContract.Presenter
{
    private CountriesContract.View countriesView;
    /**
     * Cache window in milliseconds: 1 * 5 * 60 * 1000 = 300000, five minutes.
     */
    private int CACHED_MINUTES_FIVE = 1 * 5 * 60 * 1000;

    /**
     * Both stamps are set only in getApplication and read again by getSliders and proceed, so
     * those see the same fresh-or-stale answer for the whole chain; if getApplication has not run,
     * both are 0, the difference is 0 and the cached path is taken.
     */
    private long CURRENT_TIME_WHEN_FETCHED = 0;
    private long CURRENT_TIME_STORED = 0;

    /**
     * Registers this presenter with the view straight away, so the view must be non-null and ready
     * to accept it.
     */
    public CountriesPresenter ( CountriesContract.View countriesView )
    {
        this.countriesView = countriesView;
        countriesView.setPresenter(this);
    }

    @Override
    public void start ()
    {


    }


    /**
     * Decides between the saved application response and a network call. Example: stored at 800000
     * ms and now 1000000 ms gives 200000 < 300000, so the saved copy is used; at 1100000 ms the
     * difference is exactly 300000 and the network is called.
     */
    @Override
    public void getApplication()
    {
        SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
        CURRENT_TIME_WHEN_FETCHED = System.currentTimeMillis();
        CURRENT_TIME_STORED = AppPreferences.getInstance().getCachedTime(oldCountry.applicationId);
        if(CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED < CACHED_MINUTES_FIVE)
        {
            AppPreferences appPreferences = AppPreferences.getInstance();
            // The key is the application id with dots replaced, e.g. id "a.b" reads
            // "a_b_application"; the "" default sends an unsaved app to the network.
            String cachedApp = appPreferences.preferences.getString(oldCountry.applicationId.replace(".", "_") + "_application", "");
            cachedApplicationChecker(cachedApp);
        }
        else callApplication();
    }

    /**
     * An empty string means nothing was saved, which forces a network fetch even inside the cache
     * window.
     */
    public void cachedApplicationChecker(String cachedApp)
    {
        if(cachedApp.isEmpty())
            callApplication();
        else
            applicationFetch(cachedApp);
    }

    /**
     * On success the raw response is saved under the same key getApplication reads before it is
     * parsed; on failure the chain stops and the view restarts with whatever state it already had.
     */
    public void callApplication()
    {
        ApiClient.getInstance().fetchApplication(new ResponseCallback() {
            @Override
            public void onError(Object message)
            {
                AppUtils.logObject(message.toString());

                countriesView.proceedRestart();
            }

            @Override
            public void onSuccess(Object response)
            {
                SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
                AppPreferences appPreferences = AppPreferences.getInstance();
                SharedPreferences.Editor editor = appPreferences.preferences.edit();
                editor.putString(oldCountry.applicationId.replace(".", "_") + "_application", response.toString());
                editor.apply();

                applicationFetch(response.toString());
            }
        });
    }

    /**
     * Parses the application response, stores it in preferences and starts the follow-up requests.
     * Integrations and loyalty run asynchronously and do not hold up the rest; the theme colour,
     * slider id and default menu id are written before the "included" entries are read.
     */
    public void applicationFetch(String response)
    {
        try {

            JSONObject mainObject = new JSONObject(response);
            JSONObject dataObject = mainObject.getJSONObject("data");
            Application application = GsonProvider.getGson().fromJson(dataObject.toString(), new TypeToken<Application>(){}.getType());
            AppPreferences.getInstance().setApplication(application);

            // getIntegrations checks the login state itself; loyalty is only requested for a
            // logged-in customer because it needs the customer id.
            getIntegrations();
            if(CustomerSession.getInstance().isLoggedIn()) getLoyalty();

            AppPreferences colorPreferences = AppPreferences.getInstance();
            String primaryColor = application.getAttributes().getTheme().getPrimaryColor();
            SharedPreferences.Editor colorEditor = colorPreferences.preferences.edit();
            colorEditor.putString("ColorMain", primaryColor);
            colorEditor.apply();

            AppPreferences sliderPreferences = AppPreferences.getInstance();
            String sliderId = String.valueOf(application.getAttributes().getSliderId());
            SharedPreferences.Editor sliderEditor = sliderPreferences.preferences.edit();
            sliderEditor.putString("SliderId", sliderId);
            sliderEditor.apply();

            AppPreferences.getInstance().setMenuId(String.valueOf(application.getAttributes().getDefaultMenuId()));

            // Each "concept" entry resets the language and stored concept, so with several
            // concepts the last one in the array decides; "popup" entries are stored as raw JSON
            // and other types are ignored.
            if (mainObject.has("included") && !mainObject.isNull("included")) {
                JSONArray jsonArray = mainObject.getJSONArray("included");
                if (jsonArray.length() > 0) {
                    for (int g = 0; g < jsonArray.length(); g++) {

                        if (jsonArray.getJSONObject(g).optString("type").equalsIgnoreCase("concept")) {

                            Concept con = new Concept().parse(jsonArray.getJSONObject(g));

                            String appLanguage = AppHelper.getInstance3().getSavedLanguageTag();
                            String primaryLang =  con.getPrimaryLanguage();
                            String secondaryLang =  con.getSecondaryLanguage();

                            // Arabic unless the saved (or the concept's primary) language is English or French
                            String language = "ar";
                            String country = "ar-sa";

                            // The saved tag is kept only when the language flag is set and the tag
                            // matches one of the concept's two languages. Example: flag set, saved
                            // "fr", primary "ar-sa", secondary "fr" gives fr/fr; flag set and
                            // saved "ar-sa" matching the primary keeps Arabic without looking at
                            // the primary below.
                            if(AppPreferences.getInstance().getLanguageFlag() && (appLanguage.equalsIgnoreCase(primaryLang) || appLanguage.equalsIgnoreCase(secondaryLang)))
                            {
                                if(appLanguage.equalsIgnoreCase("en-us"))
                                {
                                    country = "en-us";
                                    language = "en";
                                }
                                else if(appLanguage.equalsIgnoreCase("fr"))
                                {
                                    country = "fr";
                                    language = "fr";
                                }
                            }
                            else if(primaryLang.equalsIgnoreCase("en-us"))
                            {
                                country = "en-us";
                                language = "en";
                            }
                            else if(primaryLang.equalsIgnoreCase("fr"))
                            {
                                country = "fr";
                                language = "fr";

                            }

                            AppHelper.getInstance3().saveLanguageSetting(language);
                            AppHandler.getInstance2().saveLanguage(country);
                            AppPreferences.getInstance().setConcept(con);
                            // Runs after the language is saved so that the refreshed strings use
                            // the new setting.
                            ProgressHelper.refreshStrings();

                        }
                        else if (jsonArray.getJSONObject(g).optString("type").equalsIgnoreCase("popup")) {
                            AppPreferences.getInstance().setPopup(jsonArray.getJSONObject(g));
                        }
                    }
                    countriesView.proceedRestart();
                } else {
                    countriesView.proceedRestart();
                }
            } else {
                countriesView.proceedRestart();
            }

            // Called after the restart signal above, and also after a missing or empty "included";
            // only a parse exception skips the slider step.
            getSliders();
        } catch (JSONException e) {
            e.printStackTrace();
            countriesView.proceedRestart();
        }
    }

    /**
     * Fetches the customer's loyalty record only to warm the image cache with the tier image;
     * nothing is stored and errors are only logged.
     */
    public void getLoyalty()
    {
        ApiClient.getInstance().fetchLoyalty(ViewUtils.getCustomerId(), new ResponseCallback() {
            @Override
            public void onError(Object message)
            {
                AppUtils.logObject(message);
            }

            @Override
            public void onSuccess(Object response)
            {
                try {

                    JSONObject mainObject = new JSONObject(response.toString());
                    JSONObject dataObject = mainObject.getJSONObject("data");

                    // This returns early when "tier" is present and not null but is not a
                    // JSONObject. In that case the image is not preloaded.
                    if(!dataObject.getJSONObject("attributes").isNull("tier") && !(dataObject.getJSONObject("attributes").get("tier") instanceof JSONObject))
                        return;

                    Loyalty loyalty = GsonProvider.getGson().fromJson(dataObject.toString(), Loyalty.class);
                    // Every link of the chain is checked because a record without a tier or an
                    // image URL is still valid; only a non-empty URL is preloaded.
                    if(loyalty != null && loyalty.getAttributes().getLoyaltyTier() != null && !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl()))
                    {
                        countriesView.preloadImage(loyalty.getAttributes().getLoyaltyTier().getImageUrl(), DiskCacheStrategy.ALL);
                    }

                } catch (JSONException e)
                {
                    e.printStackTrace();
                    onError(e);
                }

            }
        });
    }

    /**
     * Fetches payment integration settings only for a logged-in customer whose application gateway
     * is one of the two named types, compared case-insensitively; any other gateway makes no
     * request.
     */
    public void getIntegrations()
    {
        if(CustomerSession.getInstance().isLoggedIn())
        {
            String type = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();

            if(type.equalsIgnoreCase("checkout") || type.equalsIgnoreCase("foodics-online"))
            {
                ApiClient.getInstance().fetchIntegration(type, new ResponseCallback() {

                    @Override
                    public void onError(Object message)
                    {
                        AppUtils.logObject(message.toString());
                    }

                    @Override
                    public void onSuccess(Object response)
                    {
                        try {

                            JSONObject mainObject = new JSONObject(response.toString());

                            // A missing or null "data" leaves the stored integration unchanged,
                            // and failures are only logged, so the start-up chain never waits on
                            // this call.
                            if (mainObject.has("data") && !mainObject.isNull("data"))
                            {
                                Integration integration = GsonProvider.getGson().fromJson(mainObject.getJSONObject("data").toString(), Integration.class);
                                AppPreferences.getInstance().setIntegration(integration);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }

    }

    /**
     * Reuses the time stamps from getApplication, so sliders follow the same cache decision as the
     * application record.
     */
    public void getSliders()
    {
        SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
        if(CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED < CACHED_MINUTES_FIVE)
        {
            AppPreferences appPreferences = AppPreferences.getInstance();
            String cachedSlider = appPreferences.preferences.getString(oldCountry.applicationId.replace(".", "_") + "_slider", "");
            cachedSlidersChecker(cachedSlider);
        }
        else callSliders();
    }

    public void cachedSlidersChecker(String cachedSlider)
    {
        if(cachedSlider.isEmpty())
            callSliders();
        else
            slidersFetch(cachedSlider);
    }

    /**
     * Unlike the other fetches, the sliders request is built directly from the request service
     * with the shared headers. A network error clears the mid slider id and still continues to
     * proceed, so sliders never stop start-up.
     */
    public void callSliders()
    {
        ApiClient apiClient = ApiClient.getInstance();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(Object message)
            {
                AppUtils.logObject(message.toString());

                AppPreferences.getInstance().setMidSliderId("");
                proceed();

            }

            @Override
            public void onSuccess(Object response)
            {
                SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
                AppPreferences appPreferences = AppPreferences.getInstance();
                SharedPreferences.Editor editor = appPreferences.preferences.edit();
                editor.putString(oldCountry.applicationId.replace(".", "_") + "_slider", response.toString());
                editor.apply();

                slidersFetch(response.toString());
            }
        };
        HashMap headers = ApiConfig.instance.getHeaders();
        apiClient.enqueue(((AppRequests) apiClient.service).getSliders(headers), callback);
    }

    /**
     * Stores the id of the first slider whose label equals "Mid Banner", ignoring case, and stops
     * searching there. With no match the previously stored id stays; only a parse error clears it.
     * proceed runs in every case because the catch does not return.
     */
    private void slidersFetch(String response)
    {
        try
        {
            JSONObject mainObject = new JSONObject(response);

            if (mainObject.has("data") && !mainObject.isNull("data"))
            {
                JSONArray dataArray = mainObject.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++)
                {
                    Slider slider = Slider.parse(dataArray.getJSONObject(i));

                    if(slider.getLabel().equalsIgnoreCase("Mid Banner"))
                    {
                        AppPreferences.getInstance().setMidSliderId(slider.getId());
                        break;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

            AppPreferences.getInstance().setMidSliderId("");
        }

        proceed();
    }

    /**
     * No age check here: any saved menu is reused; whether the menu needs rebuilding is decided
     * earlier in proceed.
     */
    public void getMenuCdn ()
    {
        SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
        AppPreferences appPreferences = AppPreferences.getInstance();
        String cachedMenu = appPreferences.preferences.getString(oldCountry.applicationId.replace(".", "_") + "_menu", "");
        cachedMenuChecker(cachedMenu);
    }

    public void cachedMenuChecker(String cachedMenu)
    {
        if(cachedMenu.isEmpty())
            callMenu();
        else
            menuFetch(cachedMenu);
    }

    /**
     * The menu reference carries a timestamp from MenuHelper. The last-modified header, when sent,
     * is stored before the body is saved and parsed.
     */
    public void callMenu()
    {
        String menuRef = MenuHelper.getMenuRefWithTimestamp();
        ApiClient.getInstance().fetchMenu(menuRef, new ApiCallback() {
            @Override
            public void onError(Object message)
            {
                AppUtils.logObject(message.toString());

                countriesView.proceedRestart();
            }

            @Override
            public void onSuccess(Headers headers1, Object response)
            {
                if (headers1.names().contains("last-modified"))
                    AppPreferences.getInstance().setMenuCdnLastModified(headers1.get("last-modified"));

                SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
                AppPreferences appPreferences = AppPreferences.getInstance();
                SharedPreferences.Editor editor = appPreferences.preferences.edit();
                editor.putString(oldCountry.applicationId.replace(".", "_") + "_menu", response.toString());
                editor.apply();

                menuFetch(response.toString());
            }
        });
    }

    /**
     * Only the outer JSON parse happens on the calling thread; the table rebuild in parseMenu runs
     * on a background thread.
     */
    private void menuFetch(String response)
    {
        try {

            JSONObject mainObject = new JSONObject(response);
            parseMenu(mainObject);

        } catch (JSONException e) {
            e.printStackTrace();

            countriesView.proceedRestart();
        }
    }

    /**
     * Rebuilds every menu table for the current application on a new single-thread executor, so
     * proceedRestart is called from that background thread. All rows for the application are
     * deleted first so a rerun replaces rather than duplicates; any exception after that point
     * ends in proceedRestart with only the rows written so far.
     */
    public void parseMenu (final JSONObject mainObject)
    {
        Executor executor = Executors.newSingleThreadExecutor();
        final AppDatabase appDatabase = AppDatabase.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                try {
                    String applicationId = AppPreferences.getInstance().getApplication().getId();
                    appDatabase.menuDao().deleteMenus(applicationId);
                    appDatabase.menuItemDao().deleteMenuItems(applicationId);
                    appDatabase.modifierGroupDao().deleteModifierGroups(applicationId);
                    appDatabase.modifierItemDao().deleteModifierItems(applicationId);
                    appDatabase.ingredientDao().deleteIngredients(applicationId);
                    appDatabase.allergenDao().deleteAllergens(applicationId);

                    appDatabase.menuCategoryDao().deleteMenuCategories(applicationId);
                    appDatabase.menuItemEntityDao().deleteMenuItemEntities(applicationId);

                    // "data" and "included" are required; if either is missing the exception sends
                    // control to the catch at the end. Each list inside "included" is optional and
                    // treated as empty when missing or null.
                    JSONArray data = mainObject.getJSONArray("data");
                    List<MenuCategoryItemResponse> menuCategoryItemResponseList = GsonProvider.getGson().fromJson(data.toString(), new TypeToken<ArrayList<MenuCategoryItemResponse>>() {}.getType());
                    JSONObject included = mainObject.getJSONObject("included");

                    JSONArray allergens = new JSONArray();
                    if(included.has("allergens") && !included.isNull("allergens"))
                        allergens = included.getJSONArray("allergens");
                    for(int i = 0; i < allergens.length(); i++)
                    {
                        JSONObject obj = allergens.getJSONObject(i);
                        AllergenDb allergenDb = new AllergenDb();
                        allergenDb.applicationId = applicationId;
                        // The numeric JSON id becomes a string and fills both id columns; getLong
                        // throws when the id is missing or not numeric.
                        allergenDb.itemAllergenId = String.valueOf(obj.getLong("id"));
                        allergenDb.id = String.valueOf(obj.getLong("id"));
                        allergenDb.data = obj.toString();
                        appDatabase.allergenDao().insertAllergens(new AllergenDb[]{allergenDb});
                    }

                    JSONArray ingredients = new JSONArray();
                    if(included.has("ingredients") && !included.isNull("ingredients"))
                        ingredients = included.getJSONArray("ingredients");
                    for(int i = 0; i < ingredients.length(); i++)
                    {
                        JSONObject obj = ingredients.getJSONObject(i);
                        IngredientDb ingredientDb = new IngredientDb();
                        ingredientDb.applicationId = applicationId;
                        ingredientDb.itemIngredientId = String.valueOf(obj.getLong("id"));
                        ingredientDb.id = String.valueOf(obj.getLong("id"));
                        ingredientDb.data = obj.toString();
                        appDatabase.ingredientDao().insertIngredients(new IngredientDb[]{ingredientDb});
                    }

                    JSONArray modifierGroups = new JSONArray();
                    if(included.has("modifierGroups") && !included.isNull("modifierGroups"))
                        modifierGroups = included.getJSONArray("modifierGroups");
                    for(int i = 0; i < modifierGroups.length(); i++)
                    {
                        JSONObject obj = modifierGroups.getJSONObject(i);

                        JSONObject attr = obj.getJSONObject("attributes");

                        String code = "";
                        // optString gives "" when the key is missing, so a missing attribute
                        // keeps the "" default.
                        code = attr.optString("code").trim().toLowerCase();

                        String type = "";
                        type = attr.optString("type").trim().toLowerCase();

                        String label = "";
                        label = attr.optString("label").trim().toLowerCase();

                        ModifierGroupType modifierGroupType = ModifierGroupType.OPTIONS;
                        // A group is SIZES when any of code, type or label, trimmed and
                        // lowercased, equals "sizes": label " Sizes " matches, "Size" stays
                        // OPTIONS.
                        if(code.equals("sizes") || type.equals("sizes") || label.equals("sizes")) modifierGroupType = ModifierGroupType.SIZES;

                        ModifierGroupDb modifierGroupDb = new ModifierGroupDb();
                        modifierGroupDb.id = modifierGroupDb.itemGroupId = String.valueOf(obj.getLong("id"));
                        modifierGroupDb.applicationId = applicationId;
                        modifierGroupDb.type = modifierGroupType.getValue();
                        modifierGroupDb.data = obj.toString();
                        appDatabase.modifierGroupDao().insertModifierGroups(new ModifierGroupDb[]{modifierGroupDb});
                    }

                    JSONArray modifiers = new JSONArray();
                    if(included.has("modifiers") && !included.isNull("modifiers"))
                        modifiers = included.getJSONArray("modifiers");
                    for(int i = 0; i < modifiers.length(); i++)
                    {
                        JSONObject obj = modifiers.getJSONObject(i);
                        ModifierItemDb modifierItemDb = new ModifierItemDb();
                        modifierItemDb.applicationId = applicationId;
                        modifierItemDb.itemGroupModifierId = String.valueOf(obj.getLong("id"));
                        modifierItemDb.id = String.valueOf(obj.getLong("id"));
                        modifierItemDb.data = obj.toString();
                        appDatabase.modifierItemDao().insertModifierItems(new ModifierItemDb[]{modifierItemDb});
                    }

                    // Menu items from every category are gathered first and written in one bulk
                    // insert below instead of one call per row.
                    ArrayList<MenuItemDb> menuItemDbList = new ArrayList<>();
                    for(int i = 0; i < data.length(); i++)
                    {
                        JSONObject obj = data.getJSONObject(i);

                        JSONObject category = obj.getJSONObject("attributes").getJSONObject("category");
                        JSONArray items = obj.getJSONObject("attributes").getJSONArray("items");

                        for(int w = 0; w < items.length(); w++)
                        {
                            JSONObject itemObject = items.getJSONObject(w);

                            MenuItemDb menuItemDb = new MenuItemDb();
                            menuItemDb.id = String.valueOf(itemObject.getLong("id"));
                            menuItemDb.applicationId = applicationId;

                            JSONObject nameObject = itemObject.getJSONObject("name");
                            String currentLanguage = AppHelper.getInstance3().getSavedLanguageTag();
                            // The display name comes from the saved language tag and the Arabic
                            // name from "ar-sa"; either stays unset when its key is absent.
                            if(nameObject.has(currentLanguage))
                                menuItemDb.name = nameObject.getString(currentLanguage);
                            if(nameObject.has("ar-sa"))
                                menuItemDb.arabicName = nameObject.getString("ar-sa");
                            menuItemDb.menuCategoryId = String.valueOf(category.getLong("id"));
                            menuItemDb.data = itemObject.toString();

                            menuItemDbList.add(menuItemDb);
                        }
                    }

                    //bulk insert
                    try {
                        appDatabase.menuItemDao().insertMenuItems(menuItemDbList.toArray( new MenuItemDb[menuItemDbList.size()]));
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {

                    }

                    // Categories are inserted one by one; a category excluded for the current
                    // store is skipped along with all of its items and image preloads.
                    for (MenuCategoryItemResponse menuCategoryItemResponse : menuCategoryItemResponseList)
                    {
                        MenuCategoryEntity menuCategoryEntity = menuCategoryItemResponse.getAttributes().getMenuCategory();
                        menuCategoryEntity.setApplicationId(applicationId);

                        if(MenuHelper.containsCurrentStoreId(menuCategoryEntity.getExcludedApps()))
                            continue;

                        appDatabase.menuCategoryDao().insertMenuCategory(menuCategoryEntity);

                        String imageUrl = menuCategoryItemResponse.getAttributes().getMenuCategory().getImage();
                        // A null, empty or literal "null" URL, or one already pointing at the
                        // default image, is replaced by the fixed default; any other URL is turned
                        // into its thumbnail form before preloading.
                        if(imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png"))
                            imageUrl = "https://cdn.menuhost.example/system/default-image.png";
                        else
                            imageUrl = AppUtils.toThumbnailCdnUrl(imageUrl);
                        countriesView.preloadImage(imageUrl, DiskCacheStrategy.ALL);

                        for (MenuItemEntity menuItemEntity : menuCategoryItemResponse.getAttributes().getMenuItems())
                        {
                            // The application and category ids are set before the exclusion check,
                            // but only items that pass it are inserted and preloaded.
                            menuItemEntity.setApplicationId(applicationId);
                            menuItemEntity.setMenuCategoryId(menuCategoryItemResponse.getAttributes().getMenuCategory().getId());

                            if(MenuHelper.containsCurrentStoreId(menuItemEntity.getExcludedApps()))
                                continue;

                            appDatabase.menuItemEntityDao().insertMenuItemEntity(menuItemEntity);


                            String itemImageUrl = menuItemEntity.getImage();
                            if(itemImageUrl == null || itemImageUrl.equalsIgnoreCase("null") || itemImageUrl.isEmpty() || itemImageUrl.toLowerCase().contains("default-image.png"))
                                itemImageUrl = "https://cdn.menuhost.example/system/default-image.png";
                            else
                                itemImageUrl = AppUtils.toThumbnailCdnUrl(itemImageUrl);
                            countriesView.preloadImage(itemImageUrl, DiskCacheStrategy.ALL);
                        }
                    }

                    // Written only after every insert succeeded, so a failed rebuild leaves the
                    // old cache time in place.
                    AppPreferences.getInstance().setMenuCached(new Date().getTime());

                    SupportedCountry oldCountry = AppPreferences.getInstance().getCountry();
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = appPreferences.preferences.edit();
                    // Saved under the same underscore key scheme, e.g. id "a.b" writes
                    // "a_b_cached_time".
                    editor.putLong(oldCountry.applicationId.replace(".", "_") + "_cached_time", currentTimeMillis);
                    editor.apply();

                    countriesView.proceedRestart();


                } catch (Exception e) {
                    e.printStackTrace();
                    countriesView.proceedRestart();
                }
            }
        });
    }

    /**
     * Clears the cart and resets a transaction before deciding on the menu. Only when the database
     * already holds categories for the application and the time stamps fall inside the window does
     * it restart at once; otherwise the menu is loaded through getMenuCdn.
     */
    public void proceed()
    {
        AppPreferences.getInstance().clearCart();
        AppPreferences.getInstance().resetMukafaaTransaction();

        AppDatabase appDatabase = AppDatabase.getInstance();
        boolean menuAreExpired = appDatabase.menuCategoryDao().hasCategories(ViewUtils.getApplicationId());
        if(menuAreExpired && CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED < CACHED_MINUTES_FIVE)
            countriesView.proceedRestart();
        else
            getMenuCdn();
    }

    /**
     * A null country counts as expired. Otherwise expired means at least 300000 ms since the
     * cached time: 300000 is expired, 299999 is not, the opposite of the strict check in
     * getApplication.
     */
    @Override
    public boolean isCacheExpired(SupportedCountry country)
    {
        boolean result = true;

        if(country != null) result = System.currentTimeMillis() - AppPreferences.getInstance().getCachedTime(country.applicationId) >= CACHED_MINUTES_FIVE;

        return result;
    }


    private SupportedCountry oldCountry;
    @Override
    public void setOldCountry(SupportedCountry oldCountry)
    {
        this.oldCountry = oldCountry;
    }

    /**
     * Registers the device for push only when a real token exists; the strings "" and "null" count
     * as no token.
     */
    @Override
    public void updatePushNotifications()
    {
        String pushToken = CustomerSession.getInstance().getPushToken();
        if(pushToken == null || pushToken.isEmpty() || pushToken.equalsIgnoreCase("null"))
            return;

        String deviceId = CustomerSession.getInstance().getDeviceUuid();
        // A device UUID is created once and saved, so later calls reuse the same id.
        if(deviceId.isEmpty())
        {
            deviceId = UUID.randomUUID().toString();
            CustomerSession.getInstance().setDeviceUuid(deviceId);
        }

        String identifier = null;
        String token = null;
        // A guest sends null for both identifier and token; a logged-in customer sends the
        // customer id and the mobile number.
        if(CustomerSession.getInstance().isLoggedIn())
        {
            token = ViewUtils.getCustomerId();

            // For one fixed concept key the first character of the mobile is dropped and the
            // concept's dialing code put in front, e.g. code "44" and mobile "07123" give
            // "447123".
            if(AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0"))
                identifier = AppPreferences.getInstance().getConcept().getDialingCode() + CustomerSession.getInstance().getUser().getAttributes().getMobile().substring(1);
            else
                identifier = CustomerSession.getInstance().getUser().getAttributes().getMobile();
        }

        ApiClient.getInstance().registerDevice(pushToken,
                deviceId,
                identifier,
                token,
                new ResponseCallback()
                {
                    @Override
                    public void onError(Object message)
                    {
                        AppUtils.logObject(message);
                    }

                    @Override
                    public void onSuccess(Object response)
                    {
                        AppUtils.saveDeviceFromResponse(response.toString());

                        // After registration the saved language is also pushed, but only for a
                        // logged-in customer who already has a subscription id; each success saves
                        // the device data again.
                        if(CustomerSession.getInstance().isLoggedIn() && !CustomerSession.getInstance().getSubscriptionId().isEmpty())
                            ApiClient.getInstance().updateLanguage(CustomerSession.getInstance().getSubscriptionId(), AppHelper.getInstance3().getSavedLanguageTag(),
                                    new ResponseCallback() {
                                        @Override
                                        public void onError(Object message)
                                        {
                                            AppUtils.logObject(message);
                                        }

                                        @Override
                                        public void onSuccess(Object response)
                                        {
                                            AppUtils.saveDeviceFromResponse(response.toString());
                                        }
                                    });

                    }
                });
    }

}
