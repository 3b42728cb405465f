/*
 * Exposes string resource ids under this package, one public int per string, each named exactly
 * after the R.string field it copies. It carries no text, only ids; the text is fetched at display
 * time through a Context or Resources, so it follows the current locale and configuration. Because
 * each right-hand side names an R field, renaming or removing a resource stops compilation at this
 * line, which points at every user of the old name.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class StringRes {
    public static final int add_card_hint = R.string.add_card_hint;
    public static final int another_card = R.string.another_card;
    public static final int balance_topped_up = R.string.balance_topped_up;
    /**
     * If the text behind this id holds format placeholders, read it with getString(id, args) and
     * matching arguments; getString(id) alone returns the raw pattern.
     */
    public static final int bonus_amount_format = R.string.bonus_amount_format;
    public static final int bonus_balance_title = R.string.bonus_balance_title;
    public static final int bonus_not_applicable = R.string.bonus_not_applicable;
    public static final int bonus_payment_failed = R.string.bonus_payment_failed;
    /**
     * cancel, delete, no and yes are general labels kept as separate resources, so each can be
     * translated on its own.
     */
    public static final int cancel = R.string.cancel;
    public static final int card_payment_label = R.string.card_payment_label;
    public static final int card_payment_unavailable = R.string.card_payment_unavailable;
    public static final int categorySearchTitle = R.string.categorySearchTitle;
    public static final int company_amount_format = R.string.company_amount_format;
    public static final int company_balance_title = R.string.company_balance_title;
    public static final int count_format = R.string.count_format;
    public static final int delete = R.string.delete;
    public static final int delete_card_title = R.string.delete_card_title;
    public static final int discount_label = R.string.discount_label;
    public static final int enter_amount = R.string.enter_amount;
    /**
     * labelCollapse and labelExpand are distinct ids; swapping them swaps the shown texts and
     * still compiles, so the compiler cannot catch a mix-up.
     */
    public static final int labelCollapse = R.string.labelCollapse;
    public static final int labelExpand = R.string.labelExpand;
    public static final int labelLongButton = R.string.labelLongButton;
    public static final int labelShortButton = R.string.labelShortButton;
    public static final int leave_payment_question = R.string.leave_payment_question;
    public static final int legal_entity_card_hint = R.string.legal_entity_card_hint;
    public static final int legal_entity_top_up_unavailable = R.string.legal_entity_top_up_unavailable;
    public static final int new_card = R.string.new_card;
    public static final int no = R.string.no;
    public static final int no_admin_rights = R.string.no_admin_rights;
    public static final int not_enough_money = R.string.not_enough_money;
    public static final int paid_successfully = R.string.paid_successfully;
    public static final int paid_with_bonus = R.string.paid_with_bonus;
    /**
     * Like the other format ids, this is only an int; the number of arguments it needs is set by
     * the resource text, not by this field.
     */
    public static final int pay_amount_format = R.string.pay_amount_format;
    public static final int payment_error_format = R.string.payment_error_format;
    public static final int payment_failed_message = R.string.payment_failed_message;
    public static final int payment_failed_title = R.string.payment_failed_title;
    public static final int payment_method_label = R.string.payment_method_label;
    public static final int payment_success = R.string.payment_success;
    public static final int payment_title = R.string.payment_title;
    public static final int payments_unavailable = R.string.payments_unavailable;
    public static final int price_changed_format = R.string.price_changed_format;
    public static final int price_format = R.string.price_format;
    public static final int saved_card_title = R.string.saved_card_title;
    /**
     * Three separate search hint resources; each constant maps to its own R entry, and choosing
     * between them is the caller's decision.
     */
    public static final int searchHint = R.string.searchHint;
    public static final int searchHintDefault = R.string.searchHintDefault;
    public static final int searchHintFiltered = R.string.searchHintFiltered;
    /**
     * Tab label ids; the values are resource ids, not positions, so they say nothing about tab
     * order.
     */
    public static final int tabFirstLabel = R.string.tabFirstLabel;
    public static final int tabSecondLabel = R.string.tabSecondLabel;
    public static final int tabVacanciesLabel = R.string.tabVacanciesLabel;
    public static final int top_up_amount_format = R.string.top_up_amount_format;
    public static final int top_up_label = R.string.top_up_label;
    public static final int top_up_title = R.string.top_up_title;
    public static final int vaccinateLabel = R.string.vaccinateLabel;
    /**
     * A new string id goes in as one more line of the same form, naming the R.string field it
     * copies.
     */
    public static final int yes = R.string.yes;
}
