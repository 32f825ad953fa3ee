/*
 * Writes BigDecimal amounts as strings with two decimals, and reads them back through a double.
 */
package com.priralio.common.db.converter;

import java.math.BigDecimal;

public class BigDecimalConverter{

    public String dToL(BigDecimal price){
        // 2.345 gives 2.35.
        price = price.setScale(2, BigDecimal.ROUND_HALF_UP);
        return price.toString();
    }

    public BigDecimal lToD(String str){
        Double d=Double.valueOf(str);
        return BigDecimal.valueOf(d);
    }
}
