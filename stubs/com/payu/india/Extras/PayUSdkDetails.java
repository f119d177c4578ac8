// Stand-in for the PayU India SDK (com.payu.india.Extras.PayUSdkDetails).
package com.payu.india.Extras;

public class PayUSdkDetails {
}
