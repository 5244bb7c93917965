/*
 * Groups the app's enumerations. GroupType and GroupJoinStatus carry int codes and PlanLevel
 * carries string codes, each read through getValue. The other four enums declare no code, so only
 * their names or ordinals tell their constants apart.
 */
package com.jalmerel.db.base.bean;

public class Dictionary {
    public enum GroupType{
        /**
         * Codes start at 1 and are fixed in the constructor, so they do not follow ordinal().
         */
        openGroup(1),privateGroup(2);
        private final int value;
        private GroupType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }
    public enum GroupJoinStatus{
        no_apply(1),check_pending(2),adopt(3),refuse(4);
        private final int value;
        private GroupJoinStatus(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    public enum PlanLevel{
        /**
         * Numeric-looking levels and "pl" levels share one String code space.
         */
        level_1("1"),level_2("2"),level_3("3"),level_pl1("pl1"),level_pl2("pl2"),level_pl3("pl3");
        private final String value;
        private PlanLevel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
    public enum Gender{
        man,woman
    }

    public enum LocationState {
        regular,speed_irregular,distance_irregular
    }

    public enum LocationType {
        start,end,ordinary
    }

    public enum PlanFinishReason{
        reason_0,reason_1,reason_2
    }

}
