/*
 * EditText that regroups typed numbers with separators and puts the cursor back near the edit.
 * onTextChanged calls reformat, which splits off any fractional part, formats the whole part
 * through the static CurrencyFormatter and compares the separator count with lastSeparatorCount to
 * shift the cursor. CurrencyFormatter reads the locale's separators, currency symbol and fraction
 * digits once, and parseCurrency uses them to turn the shown text back into a double. The
 * constructors read maxLength and the decimal attribute before they install a digits-only key
 * listener.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.bellalor.android.R;
import com.bellalor.core.App;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.StringTokenizer;

public class AutoFormatEditText extends EditText {

	/**
	 * Separator count after the previous reformat; comparing it with the new count shows whether
	 * formatting added or removed a separator.
	 */
	private int lastSeparatorCount;
	/**
	 * True while reformat runs, because its setText fires onTextChanged again and that nested call
	 * must return at once.
	 */
	private boolean formatting;
	private boolean allowDecimal;
	
	public AutoFormatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public AutoFormatEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	@Override
	protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {

		// Avoid infinite recursions.
		if (formatting) return;
		// Empty text is not reformatted, so clearing the field leaves it empty.
		if (s.length() > 0) {
			formatting = true;
			reformat(s.toString(), start, lengthAfter);
		}

		formatting = false;
	}

	private void initAttributes(AttributeSet attrs) {

		setInputFilter(attrs);
		readDecimalAttr(attrs);
		// The key listener depends on allowDecimal, so readDecimalAttr has to run first.
		applyKeyListener();
	}

	private void setInputFilter(AttributeSet attrs) {
		// Nineteen characters is the limit when there are no attributes or maxLength is not set.
		int maxLength = 19;

		if (attrs != null) {
			int[] attribute = new int[] { android.R.attr.maxLength };
			TypedArray ta = getContext().obtainStyledAttributes(attrs, attribute);

			try {
				maxLength = ta.getInteger(0, 19);
			} finally {
				ta.recycle();
			}
		}

		setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	private void readDecimalAttr(AttributeSet attrs) {
		if (attrs != null) {

			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AutoFormatEditText);

			try {
				// Index 0 is the first entry of the AutoFormatEditText styleable; when it is
				// absent, only whole numbers can be typed.
				allowDecimal = ta.getBoolean(0, false);
			} finally {
				ta.recycle();
			}
		}
	}
	
	private void applyKeyListener() {
		// Accepts digits without a sign, plus a decimal point when allowDecimal is true.
		setKeyListener(new DigitsKeyListener(false, allowDecimal));
	}

	/**
	 * Reformats the entered number with grouping separators and restores
	 * the cursor position.
	 * 
	 * @param current
	 *            The originally entered string.
	 * @param start
	 *            The start position of the change.
	 * @param lengthAfter
	 *            The number of characters inserted by the change.
	 */
	private void reformat(String current, int start, int lengthAfter) {

		int cursorPosition = start;
		String asStripped, formatted;
		StringBuilder sb = new StringBuilder();

		try {
			// Commas are removed so that the digits can be parsed again before they are regrouped.
			asStripped = current.replace(",", "");
			
			// A lone leading point becomes 0. with the cursor at the end.
			if(current.startsWith(".") && current.length() == 1){
				setText("0.");
				setSelection(getText().toString().length());
				return;
			} else if(current.startsWith(".") && current.length() > 1){
				// Example: .5 yields the token 5, the text becomes 0.5 and the cursor goes after
				// 0.
				StringTokenizer tokenizer = new StringTokenizer(current);
				String part1 = tokenizer.nextToken(".");
				setText("0." + CurrencyFormatter.stripNonDigits(part1));
				
				setSelection(2);
				return;
			}
			
			if(asStripped.contains(".")){
				// Only the whole part is grouped and the digits after the first point are appended
				// unchanged; in a comma-grouping locale, 1234.5 becomes 1,234.5.
				String[] parts = asStripped.split("\\.");
				
				// Text made only of points splits into an empty array, and those inputs leave the
				// text as typed.
				if(parts.length == 0) return;
				String part1 = parts[0];
				if(part1.length() == 0) return;
				
				formatted = CurrencyFormatter.formatWholeString(part1);

				sb.append(formatted);
				sb.append(".");
				
				// A trailing point such as 12. keeps no fraction and stays 12. ; text after a
				// second point is dropped.
				if(parts.length > 1) sb.append(parts[1]);
				
				
			} else {
				// Without a point, the whole string is grouped, so 12345 becomes 12,345 in a
				// comma-grouping locale.
				formatted = CurrencyFormatter.formatDecimalString(asStripped);
				sb.append(formatted);
			}
			
			// diff is 1 when characters were inserted and 0 for a pure deletion, and the cursor
			// starts just past the edit.
			int diff = lengthAfter == 0 ? 0 : 1;
			cursorPosition = start + diff;

			// Number of separators in the formatted number.
			int i = 0;

			// Only the formatted whole part is counted, not the appended fraction.
			i += CurrencyFormatter.countSeparators(formatted);

			// Shift the cursor when formatting added or removed separators.
			if ((i >= 1) && (lastSeparatorCount != i)) {
				// Example: typing a fourth digit after 123 gives 1,234; the count goes from 0 to
				// 1, so the cursor moves from 4 to 5, after the new digit.
				cursorPosition += (diff == 0) ? -1 : 1;
				lastSeparatorCount = i;
			}
			
			if((i == 0) && (diff == 0) && (lastSeparatorCount != i)){
				// Example: deleting the last digit of 1,234 gives 123; the separator is gone, so
				// the cursor steps back from 4 to 3.
				cursorPosition--;
				lastSeparatorCount = i;
			}
			
			if((diff == 0) && (!sb.toString().contains(".")) && (lastSeparatorCount != i)){
				lastSeparatorCount = i;
				cursorPosition = start;
			}
			
			int afterLength = sb.toString().length();
			if((lengthAfter == 1) && (i == 0) && (sb.toString().contains("."))){
				cursorPosition = start;
			}

			setText(sb.toString());

			// Clamps the cursor to the range from 0 to the new text length, so setSelection gets a
			// valid index.
			cursorPosition = (cursorPosition <= afterLength) ? (cursorPosition < 0) ? 0 : cursorPosition : afterLength;
			setSelection(cursorPosition);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (IndexOutOfBoundsException iobe) {
			iobe.printStackTrace();
		}
	}

	/**
	 * Parses the current text as a currency amount.
	 * 
	 * @return The parsed amount, or -1 when the text holds no number.
	 */
	public double getCurrencyDouble() {

		// Delegates to parseCurrency, which returns -1 for text that is empty after stripping.
		double value = 0;

		try {
			value = CurrencyFormatter.parseCurrency(getText().toString());
		} catch (ParseException p) {
			p.printStackTrace();
		}

		return value;
	}
	
	/**
	 * Locale-dependent helpers used to format and parse the entered amount.
	 */
	public static class CurrencyFormatter {

		private static char groupingSeparator, decimalSeparator, customGroupingSeparator, customDecimalSeparator;
		private static String currencySymbol;
		/**
		 * Default fraction digits of the locale's currency; formatDecimalString scales by 10 to
		 * this power.
		 */
		private static int fractionDigits;
		private static DecimalFormat currencyFormat;

		static {
			// Runs once when the class loads, so the locale at that moment stays in use
			// afterwards.
			initFormat();
		}

		private static void initFormat() {
			Locale locale = currentLocale();

			boolean done = false;

			// Currency.getInstance throws IllegalArgumentException for a locale it cannot map to a
			// currency. The loop then retries once with the same language and the US country, which
			// always maps to a currency and keeps the language's separators.
			while (!done) {
				try {
					fractionDigits = Currency.getInstance(locale).getDefaultFractionDigits();

					DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
					// A custom separator replaces the locale's separator only when it is above
					// zero.
					if (customGroupingSeparator > 0) symbols.setGroupingSeparator(customGroupingSeparator);
					groupingSeparator = symbols.getGroupingSeparator();

					if (customDecimalSeparator > 0) symbols.setMonetaryDecimalSeparator(customDecimalSeparator);
					decimalSeparator = symbols.getMonetaryDecimalSeparator();
					currencySymbol = symbols.getCurrencySymbol();

					currencyFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance(locale);
					// Keeps the locale's currency pattern but rebuilds it with the symbols read
					// above.
					currencyFormat = new DecimalFormat(currencyFormat.toPattern(), symbols);

					done = true;
				} catch (IllegalArgumentException e) {
					Log.e(CurrencyFormatter.class.getCanonicalName(), e.getMessage());
					locale = new Locale(locale.getLanguage(), Locale.US.getCountry());
				}
			}
		}

		public static double parseCurrency(String s) throws ParseException {
			// The -1 default is kept for empty text and for any text that Double.parseDouble
			// rejects, since the catch below swallows the error.
			double value = -1;

			// Grouping separators are removed and the decimal separator becomes ".". With ","
			// grouping and "." decimal, "1,234.50" parses as 1234.50.
			s = s.replace(groupingSeparator, ' ');
			s = s.replace(decimalSeparator, '.');
			s = s.replace(",", "");
			s = s.replace(" ", "");

			s = s.replace(currencySymbol, "");
			s = s.trim();
			
			try{
				if (!TextUtils.isEmpty(s)) {
					value = Double.parseDouble(s);
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			return value;
		}

		public static String stripNonDigits(String string) {
			// Example: a1b2 gives 12.
			String clean = string.replaceAll("\\D+", "");
			return clean;
		}

		private static Locale currentLocale() {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// From API 24 on, the first locale in the configuration's list is used.
				return App.getInstance().getResources().getConfiguration().getLocales().get(0);
			} else {
				return App.getInstance().getResources().getConfiguration().locale;
			}
		}
		
		private static int countChar(String s, char c){
			int count = 0;
			for (char ch: s.toCharArray()) {
			    if (ch == c) count++;
			}
			return count;
		}

		private static String formatWhole(double currency) {
			// The pattern has no fraction digits, so it is fed only the whole part.
			DecimalFormat defaultDecFormat = new DecimalFormat("###,###");
			return defaultDecFormat.format(currency);
		}

		static String formatWholeString(String value) {
			// Throws NumberFormatException for non-numeric text, which reformat catches.
			double d = Double.parseDouble(value);
			return formatWhole(d);
		}

		static String formatDecimalString(String value) {
			DecimalFormat decimalFormat = new DecimalFormat("###,###.###");
			double d = Double.parseDouble(value);
			// The value is divided only when the text holds the locale's decimal symbol; with two
			// fraction digits, 12.5 becomes 0.125, and the pattern keeps up to three fraction
			// digits.
			d /= value.contains(String.valueOf(decimalSeparator)) ? Math.pow(10, fractionDigits) : 1;
			return decimalFormat.format(d);
		}
		
		public static int countSeparators(String s){
			// Example: 1,234,567 with comma grouping and point decimal counts 2.
			return countChar(s, groupingSeparator) + countChar(s, decimalSeparator);
		}
	}
}
