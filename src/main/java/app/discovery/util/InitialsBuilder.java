/*
 * Turns a string into an uppercase initials string using the pinyin tokenizer from
 * EvaluationPresenterImpl. Each token contributes either its initial or its raw text.
 */
package app.discovery.util;

import java.util.ArrayList;

public class InitialsBuilder {

    public static String getInitials(String str) {
        ArrayList<EvaluationPresenterImpl.Token> tokens = EvaluationPresenterImpl.getInstance().toPinyinTokens(str);
        StringBuilder s = new StringBuilder();
        // A null or empty token list yields an empty string.
        if(tokens != null && tokens.size() > 0){
            for(EvaluationPresenterImpl.Token tk : tokens){
                // tokens of type 2 contribute their initial, others their text
                if(2 == tk.type){
                    s.append(tk.initial);
                }else{
                    s.append(tk.text);
                }
            }
        }

        // toUpperCase() with no argument follows the device's default locale.
        return s.toString().toUpperCase();
    }


}
