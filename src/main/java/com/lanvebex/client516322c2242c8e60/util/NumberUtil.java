/*
 * Cuts a double down to two decimal places by truncating its plain decimal text, without rounding.
 */
package com.lanvebex.client516322c2242c8e60.util;

import java.math.BigDecimal;

public class NumberUtil {

    public static Double formatPrice(double price){
        String str=BigDecimal.valueOf(price).toPlainString();
        if(str.contains(".")){
            str=str.concat("000");
        }else{
            str=str.concat(".000");
        }
        int index = str.indexOf(".");
        // For example, 12.345 becomes "12.345000", and substring(0, 2+3) gives 12.34.
        return Double.parseDouble(str.substring(0,index+3));
    }

}
