/*
 * Holds typed, final references to thirty views of one layout, which a generated subclass assigns
 * once through the constructor. These comprise five check boxes, one editable amount field, two
 * buttons, a toolbar, and linear layouts and text views. The class adds no behaviour: it has no
 * variables and no listeners, so every link between these views, such as which check box is chosen
 * or which group is shown, belongs to the code that uses the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout activity_collect that CollectActivity uses.
 */
public abstract class CollectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView alipayNameTv;

  @NonNull
  public final LinearLayout billInfoLl;

  @NonNull
  public final Button btnCollect;

  @NonNull
  public final Button btnWipeZero;

  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final TextView cardNameTv;

  @NonNull
  public final TextView cashNameTv;

  /**
   * One of five independent CheckBox fields; nothing here keeps them mutually exclusive.
   */
  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbCard;

  @NonNull
  public final CheckBox cbCash;

  @NonNull
  public final CheckBox cbTongLian;

  @NonNull
  public final CheckBox cbWxpay;

  @NonNull
  public final TextView collectCodeTv;

  /**
   * The only editable view in this binding; every other text field is a plain TextView.
   */
  @NonNull
  public final EditText etCollectAmountRemained;

  @NonNull
  public final LinearLayout groupAlipay;

  @NonNull
  public final LinearLayout groupCash;

  @NonNull
  public final LinearLayout groupCollectAmountRemained;

  @NonNull
  public final LinearLayout groupWxpay;

  @NonNull
  public final TextView licensePlateTv;

  @NonNull
  public final LinearLayout receivedLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final LinearLayout tipLl;

  @NonNull
  public final LinearLayout tongLianLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollectAmount;

  /**
   * Filled from the view whose id is tvCollectAmountReceived (slot 28), not from an id named after
   * this field, so look for that id in the layout.
   */
  @NonNull
  public final TextView receivedAmountTv;

  @NonNull
  public final TextView tvCollectNumber;

  @NonNull
  public final TextView wxpayNameTv;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0. Each view
   * argument is stored unchanged in the field of the same name, so a subclass must pass all thirty
   * in exactly this order. Every one is marked non-null, so the layout must contain each view.
   */
  protected CollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLl, TextView addressTv, TextView alipayNameTv, LinearLayout billInfoLl,
      Button btnCollect, Button btnWipeZero, LinearLayout cardLl, TextView cardNameTv,
      TextView cashNameTv, CheckBox cbAlipay, CheckBox cbCard, CheckBox cbCash,
      CheckBox cbTongLian, CheckBox cbWxpay, TextView collectCodeTv,
      EditText etCollectAmountRemained, LinearLayout groupAlipay, LinearLayout groupCash,
      LinearLayout groupCollectAmountRemained, LinearLayout groupWxpay, TextView licensePlateTv,
      LinearLayout receivedLl, TextView remarkTv, LinearLayout tipLl, LinearLayout tongLianLl,
      Toolbar toolbar, TextView tvCollectAmount, TextView receivedAmountTv,
      TextView tvCollectNumber, TextView wxpayNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLl = addressLl;
    this.addressTv = addressTv;
    this.alipayNameTv = alipayNameTv;
    this.billInfoLl = billInfoLl;
    this.btnCollect = btnCollect;
    this.btnWipeZero = btnWipeZero;
    this.cardLl = cardLl;
    this.cardNameTv = cardNameTv;
    this.cashNameTv = cashNameTv;
    this.cbAlipay = cbAlipay;
    this.cbCard = cbCard;
    this.cbCash = cbCash;
    this.cbTongLian = cbTongLian;
    this.cbWxpay = cbWxpay;
    this.collectCodeTv = collectCodeTv;
    this.etCollectAmountRemained = etCollectAmountRemained;
    this.groupAlipay = groupAlipay;
    this.groupCash = groupCash;
    this.groupCollectAmountRemained = groupCollectAmountRemained;
    this.groupWxpay = groupWxpay;
    this.licensePlateTv = licensePlateTv;
    this.receivedLl = receivedLl;
    this.remarkTv = remarkTv;
    this.tipLl = tipLl;
    this.tongLianLl = tongLianLl;
    this.toolbar = toolbar;
    this.tvCollectAmount = tvCollectAmount;
    this.receivedAmountTv = receivedAmountTv;
    this.tvCollectNumber = tvCollectNumber;
    this.wxpayNameTv = wxpayNameTv;
  }
}
