/*
 * Holds the recruiter's paid-service price list and answers lookups on it. Each VasPrices entry is
 * found by its code, and its steps map has step-number strings as keys and a Step as each value,
 * holding a price and an undiscounted price. Instance methods search vasPrices in order and read
 * steps; getSinglePrice, getSinglePrices and getPriceWithoutDiscount all treat step "1" as the
 * single-unit price. Static helpers apply percentage discounts rounded down to hundreds, and they
 * turn service codes into icons, labels, bundle contents and day counts, reading text through
 * App.c().
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterVasPrices {

    /**
     * Filled from the JSON "prices" array. The instance lookups below iterate it directly, so it
     * must be non-null before they are called.
     */
    public List<VasPrices> vasPrices;
    /**
     * Read from the JSON key "min_sum_for_bundle".
     */
    public int minSumForBundle;

    /**
     * Returns the step for stepNum, or a fallback step from the same service when no key equals
     * stepNum; returns null if dbCode is null or matches no service. Example with keys "1", "5",
     * "10" in that order: stepNum 5 gives step 5, 7 gives step 5, 12 gives step 10 and 0 gives
     * null.
     */
    public VasPrices.Step getStep (String dbCode, int stepNum) {
        if (dbCode == null) return null;
        VasPrices.Step step = getSteps(dbCode) == null ? null : getSteps(dbCode).get(stepNum + "");
        if (step == null) {
            // No exact step: fall back to the nearest lower step, or to the highest step if stepNum exceeds it
            for (VasPrices vasPrices : vasPrices) {
                if (dbCode.equals(vasPrices.code)) {
                    // Entries stay in the map's insertion order, which is the order the keys had
                    // in the JSON.
                    ArrayList<HashMap.Entry<String, VasPrices.Step>> sortedList = new ArrayList<>(vasPrices.steps.entrySet());
                    for (int i = 0; i < sortedList.size(); i++) {
                        HashMap.Entry<String, VasPrices.Step> prev = i > 0 ? sortedList.get(i-1) : null;
                        HashMap.Entry<String, VasPrices.Step> next = sortedList.get(i);
                        // Each entry is compared with the one before it, so a bracketing pair is
                        // found only where the keys run in ascending order. A key that is not a
                        // decimal integer makes parseInt throw NumberFormatException.
                        if (prev != null && Integer.parseInt(prev.getKey()) < stepNum && next != null && Integer.parseInt(next.getKey()) > stepNum) {
                            return prev.getValue();
                        }
                    }
                    VasPrices.Step localStep = null;
                    // Because the search starts at 0, only positive keys can become the highest
                    // step, and localStep stays null if there are none.
                    int localStepNum = 0;
                    for (int i = 0; i < sortedList.size(); i++) {
                        HashMap.Entry<String, VasPrices.Step> cur = sortedList.get(i);
                        int num = Integer.parseInt(cur.getKey());
                        if (num > localStepNum) {
                            localStep = cur.getValue();
                            localStepNum = num;
                        }
                    }
                    // This applies only when stepNum lies above every key; otherwise the search
                    // ends with null, as when stepNum is below the smallest key.
                    if (localStepNum < stepNum) {
                        return localStep;
                    }
                    // Only the first service with a matching code is examined, as in getVasPrice.
                    break;
                }
            }
        }
        return step;
    }

    /**
     * Returns the matching service's own map rather than a copy, so changes to it change this
     * object.
     */
    public LinkedHashMap<String, VasPrices.Step> getSteps(String dbCode) {
        VasPrices vasPrices = getVasPrice(dbCode);
        return vasPrices == null ? null : vasPrices.steps;
    }

    /**
     * Starts from the step "1" price and lowers it to the smallest step price of every service
     * with this code; a starting value of 0 is replaced by the first step seen. Example: step "1"
     * at 500 with steps 500, 450 and 900 gives 450.
     */
    public long getMinPrice(String dbCode) {
        long minPrice = getSinglePrice(dbCode);
        for (VasPrices vasPrices : vasPrices) {
            if (dbCode.equals(vasPrices.code)) {
                for (VasPrices.Step step : vasPrices.steps.values()) {
                    if (minPrice == 0) {
                        minPrice = step.price;
                    }
                    if (step.price < minPrice) {
                        minPrice = step.price;
                    }
                }
            }
        }
        return minPrice;
    }

    public VasPrices getVasPrice(String dbCode) {
        if (dbCode == null) return null;
        for (VasPrices vasPrices : vasPrices) {
            if (dbCode.equals(vasPrices.code)) {
                return vasPrices;
            }
        }
        return null;
    }

    public long getSinglePrice(String dbCode) {
        // Builds the step-"1" map twice per call; a code with no step "1" gives 0.
        return getSinglePrices().get(dbCode) == null ? 0L : getSinglePrices().get(dbCode);
    }

    /**
     * Only step "1" is consulted; a service without it, or a code not in the list, gives 0.
     */
    public long getPriceWithoutDiscount(String dbCode) {
        for (VasPrices vasPrices : vasPrices) {
            VasPrices.Step step = vasPrices.steps.get("1");
            if (step != null) {
                if (vasPrices.code.equals(dbCode)) {
                    return step.priceWithoutDiscount;
                }
            }
        }
        return 0L;
    }

    /**
     * Maps each service code to its price at stepNum and leaves out services that lack that step;
     * when two services share a code, the later one overwrites the earlier.
     */
    public HashMap<String, Long> getPricesForStep(int stepNum) {
        HashMap<String, Long> hashMap = new HashMap<>();
        for (VasPrices vasPrices : vasPrices) {
            VasPrices.Step step = vasPrices.steps.get(stepNum + "");
            if (step != null) {
                hashMap.put(vasPrices.code, step.price);
            }
        }
        return hashMap;
    }

    public HashMap<String, Long> getSinglePrices() {
        return getPricesForStep(1);
    }

    /**
     * discount is a percentage, and the reduced price is truncated to whole hundreds. Example: 15
     * and 1990 give 1990 - 298.5 = 1691.5, then 1600. A discount of 0 returns price unchanged,
     * without rounding.
     */
    public static long applyDiscount(int discount, long price) {
        if (price == 0) return 0L;
        if (discount == 0) return price;
        return roundToHundreds(price - (double)discount/100d * price);
    }

    public static long roundToHundreds(double d) {
        if (d == 0.0d) {
            return 0;
        }
        // The cast truncates toward zero, so 1691.5 becomes 1600 and -150.0 becomes -100.
        return ((long)(d / 100d)) * 100L;
    }

    /**
     * Matching ignores case; any other code, including null, gives 0.
     */
    public static int parseTemporaryViewDays(String code) {
        if ("temporary_view_1d".equalsIgnoreCase(code)) {
            return 1;
        } else if ("temporary_view_7d".equalsIgnoreCase(code)) {
            return 7;
        } else if ("temporary_view_30d".equalsIgnoreCase(code)) {
            return 30;
        }

        return 0;
    }

    public enum IconSize {S32, S28}
    public enum PriceVariant {F, VAC_TYPE}

    /**
     * Returns a drawable id, or 0 for null and unknown codes. bundle matters only for the three
     * publish codes, where true picks one shared icon. youla_publish tests for S28, while refresh,
     * highlight and the elevate codes test for S32.
     */
    public static int getIconRes(String code, IconSize iconSize, boolean bundle) {
        if (code == null) {
            return 0;
        }
        if ("job_publish".equals(code)) {
            return bundle ? R.drawable.job_publish_common : R.drawable.slow_vac;
        } else if ("super_job_publish".equals(code)) {
            return bundle ? R.drawable.job_publish_common : R.drawable.medium_vac;
        } else if ("ultra_job_publish".equals(code)) {
            return bundle ? R.drawable.job_publish_common : R.drawable.fast_vac;
        } else if ("youla_publish".equals(code)) {
            return iconSize == IconSize.S28 ? R.drawable.youla_28 : R.drawable.youla_round_bckg_20;
        } else if ("job_refresh".equals(code)) {
            return iconSize == IconSize.S32 ? R.drawable.ic_up_32 : R.drawable.ic_up_28;
        } else if ("job_highlight".equals(code)) {
            return iconSize == IconSize.S32 ? R.drawable.ic_vac_highlight_32 : R.drawable.ic_vac_highlight_28;
        } else if (isElevate(code)) {
            return iconSize == IconSize.S32 ? R.drawable.ic_vac_elevation_plus_32 : R.drawable.ic_vac_elevation_plus_28;
        } else if ("contact_view".equals(code)) {
            return R.drawable.ic_premium_contact_32;
        }
        return 0;
    }

    /**
     * Returns a string resource, or "" for null and unknown codes such as the temporary view ones.
     * variant changes only the refresh and elevate-plus labels, and bundle changes only the super
     * and ultra publish labels.
     */
    public static String getLabel(String code, PriceVariant variant, boolean bundle) {
        if (code == null) {
            return "";
        }
        if ("super_job_publish".equals(code)) {
            return App.c().getString(bundle ? R.string.job_one_placement : R.string.super_vac);
        } else if ("ultra_job_publish".equals(code)) {
            return App.c().getString(bundle ? R.string.job_one_placement : R.string.ultra_vac);
        } else if ("job_publish".equals(code)) {
            return App.c().getString(R.string.job_one_placement);
        } else if ("youla_publish".equals(code)) {
            return App.c().getString(R.string.job_placement_on_youla);
        } else if ("job_refresh".equals(code)) {
            // In the non-F refresh label, line breaks are replaced by spaces.
            return variant == PriceVariant.F ? App.c().getString(R.string.raising_in_search_3d) : App.c().getString(R.string.raising_in_search).replace("\n", " ");
        } else if ("job_highlight".equals(code)) {
            return App.c().getString(R.string.highlight_vacancy);
        } else if ("job_elevate_plus".equals(code)) {
            return App.c().getString(variant == PriceVariant.F ? R.string.rare_vacancy_f7d : R.string.rare_vacancy_7d);
        } else if ("job_elevate_3d".equals(code)) {
            return App.c().getString(R.string.rare_vacancy_3d);
        } else if ("job_elevate_1d".equals(code)) {
            return App.c().getString(R.string.rare_vacancy_1d);
        } else if ("contact_view".equals(code)) {
            return App.c().getString(R.string.contacts_in_database);
        }
        return "";
    }

    /**
     * Lists the service codes included with a bundle publish code; any other code, job_publish
     * included, gives null.
     */
    public static String[] getBundledServices(String vacType) {
        if ("super_job_publish".equals(vacType)) {
            return new String[]{"job_refresh", "youla_publish"};
        } else if ("ultra_job_publish".equals(vacType)) {
            return new String[]{"job_refresh", "job_elevate_plus", "job_highlight", "youla_publish"};
        }
        return null;
    }

    /**
     * True exactly for the two codes that getBundledServices has lists for.
     */
    public static boolean isBundlePublish(String code) {
        return "super_job_publish".equals(code) || "ultra_job_publish".equals(code);
    }

    /**
     * Case-sensitive, unlike isTemporaryView.
     */
    public static boolean isElevate(String code) {
        return "job_elevate_plus".equals(code) || "job_elevate_1d".equals(code) || "job_elevate_3d".equals(code);
    }

    public static boolean isTemporaryView(String code) {
        return "temporary_view_1d".equalsIgnoreCase(code)
                || "temporary_view_7d".equalsIgnoreCase(code)
                || "temporary_view_30d".equalsIgnoreCase(code);
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class VasPrices {

        /**
         * The value that every dbCode lookup above is matched against.
         */
        public String code;
        public String title;
        public String shortTitle;
        public String shortDescription;
        public String fullDescription;
        /**
         * Keys are step numbers as strings, matching stepNum + "" in the lookups, and their order
         * follows the JSON.
         */
        public LinkedHashMap<String, Step> steps;

        @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS,
                fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        public static class Step {

            public long price;
            public long priceWithoutDiscount;

            /**
             * count is widened to long before multiplying; for example, price 450 with count 3
             * gives 1350.
             */
            public long getPriceForCount(int count) {
                return price * count;
            }
        }
    }
}
