/*
 * Keeps the latest workout's distance, duration and calories under the generic names number1,
 * number2 and number3.
 */
package com.jalmerel.db.base.bean;

import java.io.Serializable;

/**
 * 最近一次运动的数据
 */
public class LastMovementDataEntity implements Serializable {

    private Long id;
    /**
     * 里程（公里）
     */
    private Float number1;
    /**
     * 时长（秒）
     */
    private Float number2;
    /**
     * 卡路里（大卡）
     */
    private Integer number3;

    public LastMovementDataEntity() {
    }

    /**
     * The primitive arguments are boxed into the Float and Integer fields, so this constructor
     * never stores null; id stays unset.
     */
    public LastMovementDataEntity(float number1, float number2, int number3) {
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
    }

    public LastMovementDataEntity(Long id, Float number1, Float number2, Integer number3) {
        this.id = id;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns null if number1 was never set, and unboxing it then throws.
     */
    public Float getNumber1() {
        return number1;
    }

    public void setNumber1(Float number1) {
        this.number1 = number1;
    }

    public Float getNumber2() {
        return number2;
    }

    public void setNumber2(Float number2) {
        this.number2 = number2;
    }

    /**
     * number3 is a whole number, unlike the two Float values.
     */
    public Integer getNumber3() {
        return number3;
    }

    public void setNumber3(Integer number3) {
        this.number3 = number3;
    }

}
