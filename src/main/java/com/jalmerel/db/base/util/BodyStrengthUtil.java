/*
 * Derives fitness figures for the single user record returned by UserInfoEntityManager.find():
 * calories from speed, basal metabolic rate, BMI and its score, a daily step target and distances
 * from step counts. Weight, height and birth year are stored as strings and parsed on every call,
 * and sex is matched against the string form of the Gender.man ordinal, with any other value
 * taking the female formula. getSuggestCalorie and getPlanStep build on getBMR, and getBMIScore on
 * getBMI; getBMI and the calorie and distance methods return 0 when no user record exists.
 */
package com.jalmerel.db.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalmerel.db.base.bean.Dictionary;
import com.jalmerel.db.base.bean.UserInfoEntity;
import com.jalmerel.db.base.model.UserInfoEntityManager;
import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer.utils.SPUtils;
import com.jalmerel.shoespedometer.utils.TimeUtils;

public class BodyStrengthUtil {
    /**
     * Speed threshold above which getCalorieWithGps uses the running formula; a speed of exactly
     * 100 still counts as walking.
     */
    final static double speedWithMinute = 100;

    public static double getCalorieWithGps(Context context, double speed) {
        double calorie = 0;
        // Speeds above 330 yield 0; for example 200 takes the run formula and 80 the walk formula.
        if (speed > 330) {
            calorie = 0;
        } else if (speed > speedWithMinute) {
            calorie = getCalorieWithRun(speed);
        } else {
            calorie = getCalorieWithWalk(speed);
        }
        if (calorie < 0) {
            calorie = 0;
        }
        return calorie;
    }

    public static double getCalorieWithWalk(double speed) {
        double calorie = 0;
        UserInfoEntity infoEntity = UserInfoEntityManager.find();
        if (infoEntity != null) {
            // Example: speed 80 and weight 60 give (72 - 11) * 60 = 3660; speeds under about 12.2
            // make the factor negative and are clamped to 0 below.
            calorie = (0.9 * speed - 11) * Double.parseDouble(infoEntity.getWeight());
        }
        if (calorie < 0) {
            calorie = 0;
        }
        return calorie;
    }

    public static double getCalorieWithRun(double speed) {
        double calorie = 0;
        UserInfoEntity infoEntity = UserInfoEntityManager.find();
        if (infoEntity != null) {
            if (speed < speedWithMinute) {
                calorie = 149.5 * Double.parseDouble(infoEntity.getWeight());
            } else {
                // Example: speed 200 and weight 60 give (44 + 127.5) * 60 = 10290.
                calorie = (0.22 * speed + 127.5) * Double.parseDouble(infoEntity.getWeight());
            }
        }
        if (calorie < 0) {
            calorie = 0;
        }
        return calorie;
    }

    /**
     * 获得建议热量
     */
    public static double getSuggestCalorie() {
        double suggestCalorie = 0;
        UserInfoEntity info = UserInfoEntityManager.find();
        if (info != null) {
            suggestCalorie = getSuggestCalorie(info);
        }
        return suggestCalorie;
    }

    public static double getSuggestCalorie(UserInfoEntity info) {
        double suggestCalorie;
        // A male user gets 30% of BMR, any other sex value 50%.
        if (info.getSex().equals(String.valueOf(Dictionary.Gender.man.ordinal()))) {
            suggestCalorie = getBMR(info) * 0.3;
        } else {
            suggestCalorie = getBMR(info) * 0.5;
        }
        return suggestCalorie;
    }

    /**
     * 基础代谢率
     */
    public static double getBMR() {
        UserInfoEntity infoEntity = UserInfoEntityManager.find();
        return getBMR(infoEntity);
    }

    /**
     * 基础代谢率
     */
    private static double getBMR(UserInfoEntity info) {
        double bmr = 0;
        if (info.getSex().equals(String.valueOf(Dictionary.Gender.man.ordinal()))) {
            // Age comes from TimeUtils.getAge on the parsed birth year; a man of weight 60, height
            // 170 and age 30 gets (66 + 828 + 850 - 204) * 0.95 = 1463.
            bmr = (66 + (13.8 * Double.parseDouble(info.getWeight())) + (5 * Double.parseDouble(info.getHeight())) - (6.8 * TimeUtils.getAge(Integer.parseInt(info.getBirthYear())))) * 0.95;
        } else {
            bmr = (655 + (9.6 * Double.parseDouble(info.getWeight())) + (1.9 * Double.parseDouble(info.getHeight())) - (4.7 * TimeUtils.getAge(Integer.parseInt(info.getBirthYear())))) * 0.95;
        }
        return bmr;
    }

    /**
     * BMI体质指数
     */
    public static double getBMI() {
        double bmi = 0;
        UserInfoEntity infoEntity = UserInfoEntityManager.find();
        if (infoEntity != null) {
            // Height is divided by 100 before squaring, so weight 60 and height 170 give 60 /
            // 2.89, about 20.76.
            bmi = Double.parseDouble(infoEntity.getWeight()) / Math.pow((Double.parseDouble((infoEntity.getHeight())) / 100), 2);
        }
        return bmi;
    }

    /**
     * BMI体质指数得分
     ***/
    public static double getBMIScore() {
        int score = 50;
        double bmi = getBMI();
        // Exactly 22 scores 100 and the bands below interpolate toward it; under 17 or from 28 up
        // scores 50, which is also where a missing user's BMI of 0 lands.
        if (bmi == 22) {
            score = 100;
        } else if (bmi >= 28 || bmi < 17) {
            score = 50;
        } else if (bmi >= 18.5 && bmi < 24) {
            if (bmi < 22) {
                // Example: BMI 20 gives 20 * 1.5 / 3.5 + 80, about 88.57, truncated to 88.
                score = (int) (20 * (bmi - 18.5) / 3.5 + 80);
            } else {
                score = (int) (100 - 20 * (bmi - 22) / (24 - 22));
            }
        } else if (bmi >= 17 && bmi < 18.5) {
            score = (int) (19 * (bmi - 17) / 1.5 + 60);
        } else if (bmi >= 24 && bmi < 28) {
            // Example: BMI 26 gives 79 - 19 * 2 / 4 = 69.5, truncated to 69.
            score = (int) (79 - 19 * (bmi - 24) / 4);
        }
        Lg.d("score is:" + score);
        // The 0-100 score is scaled to at most 30, so 88 becomes 26.4.
        return score * 0.3;
    }

    /**
     * 获得计划步数
     */
    public static int getPlanStep() {
        UserInfoEntity info = UserInfoEntityManager.find();
        return getPlanStep(info);
    }

    /**
     * 获得计划步数
     */
    public static int getPlanStep(UserInfoEntity info) {
        int planStep = 0;
        // An empty sex string yields a target of 0 without parsing the other fields.
        if (TextUtils.isEmpty(info.getSex())) {
            planStep = 0;
        } else {
            if (info.getSex().equals(String.valueOf(Dictionary.Gender.man.ordinal()))) {
                // Example for a man with BMR 1500 and weight 60: 1500 * 0.25 * 1000 / 3750 * 100 =
                // 10000 steps; other sex values use 0.4 instead of 0.25.
                planStep = (int) (getBMR(info) * 0.25 * 1000 / (Double.parseDouble(info.getWeight()) * 62.5) * 100);
            } else {
                planStep = (int) (getBMR(info) * 0.4 * 1000 / (Double.parseDouble(info.getWeight()) * 62.5) * 100);
            }
            if (TimeUtils.getAge(Integer.parseInt(info.getBirthYear())) < 16) {
                // Users younger than 16 get the target divided by 1.7, so 10000 becomes 5882.
                planStep = (int) (planStep / 1.7);
            }
        }
        return planStep;
    }

    /**
     * 获得计划里程
     */
    public static double getPlanDistance(int steps) {
        double distance = 0;
        UserInfoEntity infoEntity = UserInfoEntityManager.find();
        if (infoEntity != null) {
            // Height 170 and 10000 steps give 1.7 * 10000 * 0.4 / 1000 = 6.8.
            distance = (Double.parseDouble(infoEntity.getHeight()) / 100) * steps * 0.4 / 1000;
        }
        return distance;
    }

    /**
     * 获得实时运动(跑步)里程
     */
    public static double getRunDistance(Context context, int steps) {
        double distance = 0;
        UserInfoEntity infoEntity = UserInfoEntityManager.find();

        if (infoEntity != null) {
            // The calibrated step length is stored per user under the user id followed by
            // stepLength, and reads as -1 when absent.
            double stepLength = SPUtils.getValue(context, infoEntity.getId() + "stepLength", -1.0F); // 用户已经校准实际一步的值
            // Any value below 10 falls back to 0.57 times height, so height 170 gives 96.9.
            if (stepLength == -1 || stepLength < 10) {
                stepLength = 0.57 * Double.parseDouble(infoEntity.getHeight());
            }

            // Example: 1000 steps with step length 96.9 give 1000 * 0.969 / 1000 = 0.969.
            distance = steps * (stepLength / 100) / 1000;
        }

        return distance;
    }
}
