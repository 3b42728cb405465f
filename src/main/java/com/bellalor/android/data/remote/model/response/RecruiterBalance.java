/*
 * Holds a recruiter's service balances per group, as parsed from the server, and answers balance
 * questions from them. getAmount finds one service code in one group's item list. getFreeBalance
 * and getBoughtBalance call it and, when the group's count is zero, retry under a fixed default
 * group key, recording which group was used in BalanceResult. getBalance prefers the free result
 * and falls back to the bought one. The can and has checks build on getBalance, and the packet
 * checks read the current and last steps of lastViewAccessGroupPacket.
 */
package com.bellalor.android.data.remote.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Баланс услуг работодателя по группам пакетов.
 */
@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
)
public class RecruiterBalance {

    /**
     * ключ - код группы
     */
    public Map<String, List<Item>> items;

    /**
     * Последний пакет услуг с доступом к просмотрам
     */
    public GroupPacket lastViewAccessGroupPacket;

    /**
     * информация по скрытому пакету услуг
     */
    public Meta meta;

    /**
     * Какую часть баланса учитывать
     */
    public enum BalanceType {
        ONLY_FREE,
        ONLY_BOUGHT,
        FREE_AND_BOUGHT
    }



    /**
     * Returns the bought count, with free set to false and usedDefaultGroup showing which group
     * supplied the amount. Example: group bought 0 and default bought 3 give amount 3 with
     * usedDefaultGroup true.
     */
    public BalanceResult getBoughtBalance(String groupCode, String code) {
        BalanceResult balanceResult = getFreeBalance(groupCode, code);

        //если в группе нулевой запас сервиса, то смотрим значение для группы по умолчанию
        int boughtCount = getAmount(groupCode, code, BalanceType.ONLY_BOUGHT);
        balanceResult.free = false;
        balanceResult.usedDefaultGroup = false;
        // Zero covers both a real zero and a code absent from the group, so either case falls back
        // to the default group; if that is also zero, amount stays 0 with usedDefaultGroup true.
        if (boughtCount == 0) {
            boughtCount = getAmount("00000000-0000-0000-0000-000000000000", code, BalanceType.ONLY_BOUGHT);
            balanceResult.free = false;
            balanceResult.usedDefaultGroup = true;
        }

        balanceResult.amount = boughtCount;
        return balanceResult;
    }


    /**
     * Looks up the free count in the group first and in the default group when the group has zero.
     * Example: group free 2 gives amount 2, free true, usedDefaultGroup false.
     */
    public BalanceResult getFreeBalance(String groupCode, String code) {
        BalanceResult balanceResult = new BalanceResult();

        int freeCount = getAmount(groupCode, code, BalanceType.ONLY_FREE);
        balanceResult.free = true;
        balanceResult.usedDefaultGroup = false;

        //если в группе нулевой запас сервиса, то смотрим значение для группы по умолчанию
        if (freeCount == 0) {
            freeCount = getAmount("00000000-0000-0000-0000-000000000000", code, BalanceType.ONLY_FREE);
            balanceResult.free = true;
            balanceResult.usedDefaultGroup = true;
        }

        balanceResult.amount = freeCount;
        return balanceResult;
    }


    /**
     * Возвращает баланс услуги в заданной группе: сначала бесплатный, а если он нулевой - купленный.
     *
     * @param serviceCode Код платной услуги.
     */
    public BalanceResult getBalance(String groupCode, String serviceCode) {
        //сначала смотрим бесплатный баланс
        BalanceResult freeResult = getFreeBalance(groupCode, serviceCode);
        // Only a non-zero free amount is returned here. A zero free result, from the group or the
        // default group, passes to the bought lookup, so a result flagged free always carries
        // units.
        if (freeResult.amount != 0) {
            return freeResult;
        }

        return getBoughtBalance(groupCode, serviceCode);
    }

    /**
     * Returns 0 when items is null or empty, when the group key is absent or maps to a null list,
     * or when no item has the code; otherwise the first matching item decides. serviceCode must be
     * non-null because equals is called on it, while an item with a null code never matches.
     * FREE_AND_BOUGHT sums both counts, e.g. free 2 and bought 5 give 7.
     */
    public int getAmount(String groupCode, String serviceCode, BalanceType balanceType) {
        if (items == null || items.isEmpty()) {
            return 0;
        }

        List<Item> groupItems = items.get(groupCode);
        if (groupItems != null) {
            for (Item item : groupItems) {
                if (serviceCode.equals(item.code)) {
                    if (balanceType == BalanceType.ONLY_BOUGHT) {
                        return item.bought;
                    } else if (balanceType == BalanceType.ONLY_FREE) {
                        return item.free;
                    } else if (balanceType == BalanceType.FREE_AND_BOUGHT) {
                        return item.free + item.bought;
                    }
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * true, если баланс всех услуг поднятия вакансии нулевой.
     */
    public boolean canElevate(String currentGroup) {
        // The && operator stops at the first service that has units, so later codes are not looked
        // up.
        return hasBalance(currentGroup, "job_elevate_1d")
                && hasBalance(currentGroup, "job_elevate_3d")
                && hasBalance(currentGroup, "job_elevate_plus");
    }

    /**
     * true, если баланс услуги нулевой.
     */
    public boolean hasBalance(String currentGroup, String serviceCode) {
        // Zero here means the free lookup and the bought lookup, including their default-group
        // fallbacks, both found nothing.
        return getBalance(currentGroup, serviceCode).amount == 0;
    }

    public boolean canHighlight(String currentGroup) {
        // True only when the three elevate services and job_highlight all report zero through
        // hasBalance.
        return canElevate(currentGroup) && hasBalance(currentGroup, "job_highlight");
    }

    public boolean canPublish(String currentGroup) {
        // True only when all three publish codes report zero through hasBalance; the lookups stop
        // at the first code that has units.
        return hasBalance(currentGroup, "job_publish")
                && hasBalance(currentGroup, "super_job_publish")
                && hasBalance(currentGroup, "ultra_job_publish");
    }

    public boolean hasPendingPacket() {
        // True when a last step exists but no current step; false when there is no packet at all.
        return lastViewAccessGroupPacket != null && lastViewAccessGroupPacket.currentStep == null && lastViewAccessGroupPacket.lastStep != null;
    }

    /**
     * Активен ли текущий шаг последнего пакета
     */
    public boolean hasActiveStep() {
        // The null checks run left to right, so a missing packet or step gives false before active
        // is read.
        return lastViewAccessGroupPacket != null && lastViewAccessGroupPacket.currentStep != null
                && lastViewAccessGroupPacket.currentStep.active;
    }


    /**
     * Inner, non-static class, so each result is tied to the RecruiterBalance that made it.
     * getFreeBalance creates the result and getBoughtBalance reuses the one it gets back.
     */
    public class BalanceResult {
        /**
         * количество единиц услуги
         */
        public int amount;
        /**
         * бесплатный ли это баланс (иначе купленный)
         */
        public boolean free;

        /**
         * использовалась ли группа по умолчанию
         */
        public boolean usedDefaultGroup;
    }


    /**
     * The underscore naming policy maps hiddenPacketExpiresAt to the JSON key
     * hidden_packet_expires_at.
     */
    @JsonObject(
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
        )
    public static class Meta {
        public String hiddenPacketExpiresAt;
    }


    @JsonObject(
            fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
            fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS
    )
    public static class Item {

        /**
         * Compared against the serviceCode argument in getAmount.
         */
        public String code;

        /**
         * Число бесплатных единиц услуги.
         */
        public int free;

        /**
         * Число купленных единиц услуги.
         */
        public int bought;

        /**
         * Equality looks only at code, so two items with the same code but different counts are
         * equal; hashCode uses the same single field so the two stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            return code != null ? code.equals(item.code) : item.code == null;

        }

        @Override
        public int hashCode() {
            return code != null ? code.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "code='" + code + '\'' +
                    ", free=" + free +
                    ", bought=" + bought +
                    '}';
        }
    }
}
