/*
 * Holds a parsed list of price entries and answers lookups on it. Each VasPrices entry is matched
 * by fiasId, jobCategoryUuid and code, and carries a map of Step prices keyed by count strings.
 * findVasPrices picks the entry and getSteps returns its map. getStep, getBasePrice,
 * getBasePriceWithoutDiscount and getMinPrice read prices from that map. Static helpers turn a
 * code string into an icon id, a display string, bundle members or a day count, and applyDiscount
 * with roundToHundreds turns a percentage into a reduced price.
 */
package com.bellalor.core.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.App;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.resources3.IconIds;
import app.resources3.StringRes;

/**
 * Non-private fields are mapped with snake_case names, so minSumForBundle becomes
 * min_sum_for_bundle. The mapper reads vasPrices from the key prices.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterVasPrices {

    public int minSumForBundle;
    /**
     * Searched in list order by findVasPricesExact and getStep. It is null until parsed, and also
     * null after a response whose prices value is not an array.
     */
    public List<VasPrices> vasPrices;
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class VasPrices {
        public String code;
        public String fiasId;
        public String jobCategoryUuid;
        public String title;
        public String shortTitle;
        public String shortDescription;
        public String fullDescription;
        /**
         * Keys are counts written as decimal strings. Iteration follows the JSON order, and
         * getStep scans entries in that order.
         */
        public LinkedHashMap<String, Step> steps;
        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Step {
            public long price;
            public long priceWithoutDiscount;

            /**
             * Multiplies this step's price by count using long arithmetic. For example, price 500
             * and count 3 give 1500.
             */
            public long getPriceForCount(int count) {
                return price * count;
            }
        }
    }


    /**
     * Returns the first entry, in list order, that matches all three values, or null if none does.
     * The three arguments must be non-null because equals is called on them. A null field in an
     * entry simply never matches. findVasPrices replaces null ids before calling this.
     */
    private VasPrices findVasPricesExact(String fiasId, String jobCategoryUuid, String vasCode) {
        for (VasPrices prices : vasPrices) {
            if (fiasId.equals(prices.fiasId)
                    && jobCategoryUuid.equals(prices.jobCategoryUuid)
                    && vasCode.equals(prices.code)) {
                return prices;
            }
        }
        return null;
    }

    /**
     * The comparison ignores case, so TEMPORARY_VIEW_7D also counts. A null code returns false.
     */
    public static boolean isTemporaryView(String vasCode) {
        return "temporary_view_1d".equalsIgnoreCase(vasCode) || "temporary_view_7d".equalsIgnoreCase(vasCode) || "temporary_view_30d".equalsIgnoreCase(vasCode);
    }

    /**
     * Returns 0 for any other code, including null. For example, temporary_view_30d gives 30, and
     * TEMPORARY_VIEW_1D gives 1.
     */
    public static int parseTemporaryViewDays(String vasCode) {
        if ("temporary_view_1d".equalsIgnoreCase(vasCode)) {
            return 1;
        }
        if ("temporary_view_7d".equalsIgnoreCase(vasCode)) {
            return 7;
        }
        if ("temporary_view_30d".equalsIgnoreCase(vasCode)) {
            return 30;
        }
        return 0;
    }

    /**
     * S28 switches a single code's icon to its 28 variant. S32, or null, gives the 32 variant.
     */
    public enum IconSize {S32, S28}
    /**
     * Returns 0 for a null code but null for an unknown code, so callers must handle both results.
     * Matching is case-sensitive, unlike isTemporaryView. disabled selects the disabled icon only
     * for codes that have one, and iconSize is read in just one branch.
     */
    public static Integer getVasIconRes(String vas_code, IconSize iconSize, boolean disabled) {
        if (vas_code == null) {
            return 0;
        }
        Integer ret = null;
        if ("job_publish".equals(vas_code)) {
            ret = IconIds.icVasPublish;
        }
        else if ("super_job_publish".equals(vas_code)) {
            ret = (disabled ? IconIds.icVasSuperPublishDisabled : IconIds.icVasSuperPublish);
        }
        else if ("super_job_upgrade".equals(vas_code)) {
            ret = IconIds.icVasSuperPublish;
        }
        else if ("ultra_job_upgrade".equals(vas_code)) {
            ret = IconIds.icVasUltraPublish;
        }
        else if ("ultra_job_publish".equals(vas_code)) {
            ret = (disabled ? IconIds.icVasUltraPublishDisabled : IconIds.icVasUltraPublish);
        }
        else if ("youla_publish".equals(vas_code)) {
            ret = (iconSize== IconSize.S28 ? IconIds.icVasYoulaPublish28 : IconIds.icVasYoulaPublish32);
        }
        else if ("job_refresh".equals(vas_code)
                || "job_refresh_2d".equals(vas_code)) {
            // Both refresh codes share the same pair of icons.
            ret = (disabled ? IconIds.icVasRefreshDisabled : IconIds.icVasRefresh);
        }
        else if ("job_highlight".equals(vas_code)) {
            ret = (disabled ? IconIds.icVasHighlightDisabled : IconIds.icVasHighlight);
        }
        else if (isElevateVas(vas_code)) {
            // All three codes accepted by isElevateVas share one pair of icons.
            ret = (disabled ? IconIds.icVasElevateDisabled : IconIds.icVasElevate);
        }
        else if ("contact_view".equals(vas_code)) {
            ret = IconIds.icVasContactView;
        }
        return ret;
    }
    /**
     * Returns an empty string for null and for unknown codes. small selects the short label only
     * for the three publish codes. vasNameType selects the item label only for job_refresh,
     * job_refresh_2d and job_elevate_plus.
     */
    public static String getVasName(String vas_code, VasNameType vasNameType, boolean small) {
        if (vas_code == null) {
            return "";
        }
        String ret = "";
        if ("super_job_publish".equals(vas_code)) {
            ret = App.getInstance().getString(small ? StringRes.vasSuperPublishShort : StringRes.vasSuperPublish);
        }
        else if ("ultra_job_publish".equals(vas_code)) {
            ret = App.getInstance().getString(small ? StringRes.vasUltraPublishShort : StringRes.vasUltraPublish);
        }
        else if ("job_publish".equals(vas_code)) {
            ret = App.getInstance().getString(small ? StringRes.vasPublishShort : StringRes.vasPublish);
        }
        else if ("super_job_upgrade".equals(vas_code)) {
            ret = App.getInstance().getString(StringRes.vasSuperUpgrade);
        }
        else if ("ultra_job_upgrade".equals(vas_code)) {
            ret = App.getInstance().getString(StringRes.vasUltraUpgrade);
        }
        else if ("youla_publish".equals(vas_code)) {
            ret = App.getInstance().getString(StringRes.vasYoulaPublish);
        }
        else if ("job_refresh".equals(vas_code)) {
            // For any other name type, the text is passed through TextHelper.replaceLineBreaks.
            // Both refresh codes then get the same label.
            ret = (vasNameType == VasNameType.VACANCY_TYPE_VAS_ITEMS ? App.getInstance().getString(StringRes.vasRefreshItem) : TextHelper.replaceLineBreaks(App.getInstance().getString(StringRes.vasRefresh)));
        }
        else if ("job_refresh_2d".equals(vas_code)) {
            ret = (vasNameType == VasNameType.VACANCY_TYPE_VAS_ITEMS ? App.getInstance().getString(StringRes.vasRefresh2dItem) : TextHelper.replaceLineBreaks(App.getInstance().getString(StringRes.vasRefresh)));
        }
        else if ("job_highlight".equals(vas_code)) {
            ret = App.getInstance().getString(StringRes.vasHighlight);
        }
        else if ("job_elevate_plus".equals(vas_code)) {
            ret = App.getInstance().getString(vasNameType == VasNameType.VACANCY_TYPE_VAS_ITEMS ? StringRes.vasElevatePlusItem : StringRes.vasElevatePlus);
        }
        else if ("job_elevate_3d".equals(vas_code)) {
            ret = App.getInstance().getString(StringRes.vasElevate3d);
        }
        else if ("job_elevate_1d".equals(vas_code)) {
            ret = App.getInstance().getString(StringRes.vasElevate1d);
        }
        else if ("contact_view".equals(vas_code)) {
            ret = App.getInstance().getString(StringRes.vasContactView);
        }
        return ret;
    }

    /**
     * Returns null, not an empty array, for codes without a bundle, null included. A new array is
     * built on each call.
     */
    public static String[] getBundledVasCodes(String vas_code) {
        String[] ret = null;
        if ("super_job_publish".equals(vas_code)) {
            ret = new String[]{"job_refresh", "job_elevate_1d", "youla_publish"};
        }
        else if ("ultra_job_publish".equals(vas_code)) {
            ret = new String[]{"job_refresh_2d", "job_elevate_plus", "job_highlight", "youla_publish"};
        }
        return ret;
    }
    /**
     * These are the only two codes that getBundledVasCodes gives members for.
     */
    public static boolean isPublishVas(String vas_code) {
        return "super_job_publish".equals(vas_code) || "ultra_job_publish".equals(vas_code);
    }
    public static boolean isElevateVas(String vas_code) {
        return "job_elevate_plus".equals(vas_code) || "job_elevate_1d".equals(vas_code) || "job_elevate_3d".equals(vas_code);
    }

    /**
     * VACANCY_TYPE_VAS_ITEMS selects item labels in getVasName. Any other value, including null,
     * gets the regular label.
     */
    public enum VasNameType {VACANCY_TYPE_VAS_ITEMS, VAC_TYPE}

    /**
     * First looks up the step for exactly count, so count 3 reads key "3". If that fails, it uses
     * the fallback below. Returns null when vasCode is null or when no step applies.
     */
    public VasPrices.Step getStep(String fiasId, String jobCategoryUuid, String vasCode, int count) {
        if (vasCode == null) {
            return null;
        }
        LinkedHashMap<String, VasPrices.Step> steps = getSteps(fiasId, jobCategoryUuid, vasCode);
        // Keys are strings, so count is turned into its decimal text. steps is null when
        // findVasPrices finds no entry.
        VasPrices.Step result = steps == null ? null : steps.get("" + count);
        if (result != null) {
            return result;
        }

        // No exact step: use the nearest lower step of the first entry with this code,
        // or its largest step when count is above all of them
        for (VasPrices vasPrices : vasPrices) {
            // The fallback matches on code alone and ignores fiasId and jobCategoryUuid. It can
            // therefore read an entry for a different fiasId or category than the exact lookup.
            if (vasCode.equals(vasPrices.code)) {
                List<Map.Entry<String, VasPrices.Step>> entries = new ArrayList<>(vasPrices.steps.entrySet());
                // Checks each adjacent pair of keys in map order and returns the lower step when
                // count lies strictly between them. With keys 1, 5, 10 and count 7, the pair (5,
                // 10) matches and step 5 is returned. This gives the nearest lower step only when
                // the keys are in ascending order.
                for (int i = 0; i < entries.size(); i++) {
                    Map.Entry<String, VasPrices.Step> entryPrev = null;
                    // The first entry has no predecessor, so i = 0 never matches.
                    if (i > 0) {
                        entryPrev = entries.get(i - 1);
                    }
                    Map.Entry<String, VasPrices.Step> entryNext = entries.get(i);
                    if (entryPrev != null && Integer.parseInt(entryPrev.getKey()) < count
                            && entryNext != null && Integer.parseInt(entryNext.getKey()) > count) {
                        return entryPrev.getValue();
                    }
                }
                // max starts at 0, so a key of 0 or below never becomes maxStep.
                int max = 0;
                VasPrices.Step maxStep = null;
                for (int i = 0; i < entries.size(); i++) {
                    Map.Entry<String, VasPrices.Step> entry = entries.get(i);
                    // Integer.parseInt throws NumberFormatException for a non-numeric key.
                    int k = Integer.parseInt(entry.getKey());
                    if (k > max) {
                        max = k;
                        maxStep = entry.getValue();
                    }
                }
                // With keys 1, 5, 10 and count 12, max is 10 and step 10 is returned. A count
                // below the smallest key matches neither check, so the method returns null.
                if (max < count) {
                    return maxStep;
                }
                // If this entry gave no step, the loop ends here and the method returns the null
                // result.
                break;
            }
        }
        return result;
    }



    /**
     * Null ids are replaced by the all-zero id before matching. For the category checked below,
     * codes other than job_publish are looked up under the all-zero category with the same fiasId,
     * and vasCode must be non-null on that path. Any other category is matched exactly, with no
     * retry when nothing matches.
     */
    public VasPrices findVasPrices(String fiasId, String jobCategoryUuid, String vasCode) {
        if (fiasId == null) {
            fiasId = "00000000-0000-0000-0000-000000000000";
        }
        if (jobCategoryUuid == null) {
            jobCategoryUuid = "00000000-0000-0000-0000-000000000000";
        }
        // This check runs after the null replacement, so a null category also takes this path.
        if ("00000000-0000-0000-0000-000000000000".equals(jobCategoryUuid)) {
            return findVasPricesExact(fiasId, "00000000-0000-0000-0000-000000000000", vasCode);
        }
        // this category has its own prices only for plain publication
        if ("38dca0fe-8ecb-4fbb-ac92-85a698b1ab04".equals(jobCategoryUuid)) {
            if (vasCode.equals("job_publish")) {
                return findVasPricesExact(fiasId, "38dca0fe-8ecb-4fbb-ac92-85a698b1ab04", vasCode);
            } else {
                return findVasPricesExact(fiasId, "00000000-0000-0000-0000-000000000000", vasCode);
            }
        }
        return findVasPricesExact(fiasId, jobCategoryUuid, vasCode);
    }

    /**
     * Returns the entry's own map, not a copy, so changes made to it show up in later lookups.
     * Returns null when no entry matches.
     */
    public LinkedHashMap<String, VasPrices.Step> getSteps(String fiasId, String jobCategoryUuid, String vasCode) {
        VasPrices vasPrices = findVasPrices(fiasId, jobCategoryUuid, vasCode);
        if (vasPrices == null) {
            return null;
        }
        return vasPrices.steps;
    }

    /**
     * Starts from the price of the step keyed "1", then takes the smallest price over all steps. A
     * 0 counts as unset: while minPrice is 0, the next step's price replaces it. For example,
     * steps priced 0, 800 and 600 give 600. Returns 0 when no entry matches.
     */
    public long getMinPrice(String fiasId, String jobCategoryUuid, String vasCode) {
        long minPrice = getBasePrice(fiasId, jobCategoryUuid, vasCode);
        LinkedHashMap<String, VasPrices.Step> steps = getSteps(fiasId, jobCategoryUuid, vasCode);
        if (steps == null) {
            return minPrice;
        }
        for (VasPrices.Step step : steps.values()) {
            if (minPrice == 0) {
                minPrice = step.price;
            }
            minPrice = Math.min(minPrice, step.price);
        }
        return minPrice;
    }

    /**
     * discount is a percentage. Dividing by 100d keeps the fraction, where integer division would
     * make 15/100 equal 0. For example, 15 off 2990 gives 2541.5, which rounds down to 2500. A
     * zero price or zero discount returns the price unrounded.
     */
    public static long applyDiscount(int discount, long price) {
        if (price == 0) {
            return 0;
        }
        if (discount == 0) {
            return price;
        }
        return roundToHundreds(price - price*((discount)/100d));
    }

    /**
     * The cast truncates toward zero. So 2541.5 becomes 2500, -150 becomes -100, and any value
     * between 0 and 100 becomes 0.
     */
    public static long roundToHundreds(double priceIn) {
        if (priceIn == 0) {
            return 0;
        }
        return ((long)(priceIn / 100)) * 100;
    }

    /**
     * Reads only the step keyed "1". Returns 0 when no entry matches.
     */
    public long getBasePrice(String fiasId, String jobCategoryUuid, String vasCode) {
        LinkedHashMap<String, VasPrices.Step> steps = getSteps(fiasId, jobCategoryUuid, vasCode);
        if (steps == null) {
            return 0;
        }
        return steps.get("1").price;
    }

    /**
     * Same lookup as getBasePrice, but returns priceWithoutDiscount.
     */
    public long getBasePriceWithoutDiscount(String fiasId, String jobCategoryUuid, String vasCode) {
        LinkedHashMap<String, VasPrices.Step> steps = getSteps(fiasId, jobCategoryUuid, vasCode);
        if (steps == null) {
            return 0;
        }
        return steps.get("1").priceWithoutDiscount;
    }

}
