/*
 * Two public, mutable text fields grouped together, with no behaviour of their own.
 */
package tuple;

public class StringPair {
    public String firstText;   //文字1;
    public String secondText;  //文字2;
}
