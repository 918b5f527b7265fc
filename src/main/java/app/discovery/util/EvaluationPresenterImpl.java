/*
 * Turns a string into an ordered list of tokens using pinyin4j, with one shared instance whose
 * format is uppercase without tone marks. toPinyinTokens walks the string one char at a time.
 * Chars with no pinyin reading collect in a buffer, and addLatin flushes that buffer as one LATIN
 * token before each PINYIN token and once at the end, so tokens keep the input order. For example,
 * "ab中c" gives LATIN "ab", then PINYIN "中" with text "ZHONG" and initial "Z", then LATIN "c".
 */
package app.discovery.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits text into tokens: a Chinese character becomes a PINYIN token (its pinyin and initial),
 * any other run of characters one LATIN token.
 */
public class EvaluationPresenterImpl {
    /**
     * There is one instance for the whole process, and its format is written only in the private
     * constructor.
     */
    private static final EvaluationPresenterImpl instance = new EvaluationPresenterImpl();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;

        /**
         * Either LATIN or PINYIN; for LATIN tokens, initial stays null.
         */
        public int type;
        /** the original text */
        public String source;
        /** the pinyin for PINYIN tokens, else the source */
        public String text;
        /** the first letter of the pinyin for PINYIN tokens */
        public String initial;
    }

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private EvaluationPresenterImpl() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static EvaluationPresenterImpl getInstance() {
        return instance;
    }

    /**
     * A null or empty string gives an empty list and never null.
     */
    public ArrayList<Token> toPinyinTokens(String str) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (str == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] pinyin = null;
            try {
                // pinyin4j returns null for a char that is not a Chinese character, which sends it
                // to the Latin buffer below.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            // If the exception is caught, pinyin stays null, so the char is treated as Latin
            // instead of being dropped.
            if (pinyin == null || pinyin.length == 0) {
                latin.append(c);
                continue;
            }
            // Flushing here keeps any Latin text before this character in front of its token.
            addLatin(tokens, latin);
            Token token = new Token();
            token.type = Token.PINYIN;
            token.source = String.valueOf(c);
            token.text = pinyin[0];
            // A character with several readings uses only the first one, both for text and for
            // initial.
            token.initial = pinyin[0].substring(0, 1);
            tokens.add(token);
        }
        addLatin(tokens, latin);
        return tokens;
    }

    /**
     * The buffer is reset after each flush, so the next run of Latin chars starts empty; an empty
     * buffer adds no token.
     */
    private static void addLatin(ArrayList<Token> tokens, StringBuilder latin) {
        if (latin.length() > 0) {
            Token token = new Token();
            token.type = Token.LATIN;
            token.source = latin.toString();
            token.text = token.source;
            tokens.add(token);
            latin.setLength(0);
        }
    }
}
