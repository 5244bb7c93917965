/*
 * Turns a hyphen-separated announcement string into a sequence of recorded voice clips and plays
 * them through a Player. initVoice fills two lookup tables, one per VoiceType, that map each
 * spoken token to a raw resource id. It also obtains the Player, so it must run before anything is
 * played. playSounds splits the text on "-", expands each numeric segment into Chinese number
 * tokens (digits, round tens such as 30, and the units 百, 千, 万, with 两 for a leading two) and
 * keeps other segments as literal keys. It then maps each token through the table for the current
 * voice and queues the ids for playback. Being an enum with one constant, all of this state is
 * shared by every caller.
 */
package com.jalmerel.shoespedometer.voice;

import android.content.Context;
import android.text.TextUtils;

import com.jalmerel.shoespedometer.utils.Lg;
import com.jalmerel.shoespedometer_base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum SportVoiceManager {

    /**
     * The only instance; every caller shares its voice type, tables and player.
     */
    INSTANCE;
    /**
     * Woman is the default until setVoiceType picks another. This field is never null because
     * setVoiceType ignores null.
     */
    private VoiceType mVoiceType = VoiceType.woman;
    private Context mContext;
    private Player mPlayer;

    /**
     * 设置声音类型
     */
    public void setVoiceType(VoiceType voiceType) {
        // A null argument leaves the current voice unchanged, which keeps getVoiceMap's choice
        // well defined.
        if (voiceType != null) {
            this.mVoiceType = voiceType;
        }
    }

    /**
     * 初始化声音
     */
    public void initVoice(Context context) {
        // Keeps the context and obtains the Player from it. playSounds, stopPlay and clear all
        // call mPlayer, so they need this to have run first.
        this.mContext = context;
        mPlayer = Player.getInstance(mContext);
        // Keys are the exact tokens the parser emits: 0 to 20, the round tens up to 90, the unit
        // words and whole phrases. Calling initVoice again only overwrites the same keys, so the
        // table does not grow.
        mWomanVoiceMap.put("0", R.raw.sound_woman_0);
        mWomanVoiceMap.put("1", R.raw.sound_woman_1);
        mWomanVoiceMap.put("2", R.raw.sound_woman_2);
        mWomanVoiceMap.put("3", R.raw.sound_woman_3);
        mWomanVoiceMap.put("4", R.raw.sound_woman_4);
        mWomanVoiceMap.put("5", R.raw.sound_woman_5);
        mWomanVoiceMap.put("6", R.raw.sound_woman_6);
        mWomanVoiceMap.put("7", R.raw.sound_woman_7);
        mWomanVoiceMap.put("8", R.raw.sound_woman_8);
        mWomanVoiceMap.put("9", R.raw.sound_woman_9);
        mWomanVoiceMap.put("10", R.raw.sound_woman_10);
        mWomanVoiceMap.put("11", R.raw.sound_woman_11);
        mWomanVoiceMap.put("12", R.raw.sound_woman_12);
        mWomanVoiceMap.put("13", R.raw.sound_woman_13);
        mWomanVoiceMap.put("14", R.raw.sound_woman_14);
        mWomanVoiceMap.put("15", R.raw.sound_woman_15);
        mWomanVoiceMap.put("16", R.raw.sound_woman_16);
        mWomanVoiceMap.put("17", R.raw.sound_woman_17);
        mWomanVoiceMap.put("18", R.raw.sound_woman_18);
        mWomanVoiceMap.put("19", R.raw.sound_woman_19);
        mWomanVoiceMap.put("20", R.raw.sound_woman_20);
        mWomanVoiceMap.put("30", R.raw.sound_woman_30);
        mWomanVoiceMap.put("40", R.raw.sound_woman_40);
        mWomanVoiceMap.put("50", R.raw.sound_woman_50);
        mWomanVoiceMap.put("60", R.raw.sound_woman_60);
        mWomanVoiceMap.put("70", R.raw.sound_woman_70);
        mWomanVoiceMap.put("80", R.raw.sound_woman_80);
        mWomanVoiceMap.put("90", R.raw.sound_woman_90);
        mWomanVoiceMap.put("百", R.raw.sound_woman_bai);
        mWomanVoiceMap.put("步每分钟", R.raw.sound_woman_bumeifenzhong);
        mWomanVoiceMap.put("步频", R.raw.sound_woman_bupin);
        mWomanVoiceMap.put("次", R.raw.sound_woman_ci);
        mWomanVoiceMap.put("点", R.raw.sound_woman_dian);
        mWomanVoiceMap.put("放松一下吧", R.raw.sound_woman_fangsongyixia);
        mWomanVoiceMap.put("分", R.raw.sound_woman_fen);
        mWomanVoiceMap.put("分钟", R.raw.sound_woman_fenzhong);
        mWomanVoiceMap.put("公里", R.raw.sound_woman_gongli);
        mWomanVoiceMap.put("恭喜你，完成目标", R.raw.sound_woman_gongxiniwanchengmubiao);
        mWomanVoiceMap.put("恭喜你", R.raw.sound_woman_gongxini);
        mWomanVoiceMap.put("后跟跑", R.raw.sound_woman_hougenpao);
        mWomanVoiceMap.put("继续努力", R.raw.sound_woman_jixunuli);
        mWomanVoiceMap.put("继续跑步", R.raw.sound_woman_jixupaobu);
        mWomanVoiceMap.put("加油吧", R.raw.sound_woman_jiayouba);
        mWomanVoiceMap.put("距离你的目标还剩", R.raw.sound_woman_julinidemubiaohaisheng);
        // 两 is spoken instead of 2 before 百, 千 or 万; for example, 250 becomes 两, 百, 50.
        mWomanVoiceMap.put("两", R.raw.sound_woman_liang);
        mWomanVoiceMap.put("秒", R.raw.sound_woman_miao);
        mWomanVoiceMap.put("秒钟", R.raw.sound_woman_miaozhong);
        mWomanVoiceMap.put("目标未完成", R.raw.sound_woman_mubiaoweiwancheng);
        mWomanVoiceMap.put("你就快成功了，再加把劲", R.raw.sound_woman_nijiukuaichenggonglezaijiabajin);
        mWomanVoiceMap.put("跑步开始", R.raw.sound_woman_paobukaishi);
        mWomanVoiceMap.put("跑步已暂停", R.raw.sound_woman_paobuyizanting);
        mWomanVoiceMap.put("配速", R.raw.sound_woman_peisu);
        mWomanVoiceMap.put("千", R.raw.sound_woman_qian);
        mWomanVoiceMap.put("前掌跑", R.raw.sound_woman_qianzhangpao);
        mWomanVoiceMap.put("确定要结束吗", R.raw.sound_woman_quedingyaojiesuma);
        mWomanVoiceMap.put("太棒了，顺利完成目标", R.raw.sound_woman_taibangleshunliwanchengmubiao);
        mWomanVoiceMap.put("太棒了", R.raw.sound_woman_taibangle);
        mWomanVoiceMap.put("万", R.raw.sound_woman_wan);
        mWomanVoiceMap.put("我们已经跑了", R.raw.sound_woman_womenyijingpaole);
        mWomanVoiceMap.put("小时", R.raw.sound_woman_xiaoshi);
        mWomanVoiceMap.put("训练开始", R.raw.sound_woman_xunliankaishi);
        mWomanVoiceMap.put("训练未完成", R.raw.sound_woman_xunlianweiwancheng);
        mWomanVoiceMap.put("训练已完成", R.raw.sound_woman_xunlianyiwancheng);
        // 一百 and 一十 are single clips used when the leading hundreds or tens digit is one; for
        // example, 105 becomes 一百, 0, 5 and 15 becomes 一十, 5.
        mWomanVoiceMap.put("一百", R.raw.sound_woman_yibai);
        mWomanVoiceMap.put("一十", R.raw.sound_woman_yishi);
        mWomanVoiceMap.put("用时", R.raw.sound_woman_yongshi);
        mWomanVoiceMap.put("运动结束", R.raw.sound_woman_yundongjiesu);
        mWomanVoiceMap.put("中足跑", R.raw.sound_woman_zhongzupao);
        mWomanVoiceMap.put("最近一公里", R.raw.sound_woman_zuijinyigongli);
        // Both tables point this key at the same chime resource, so it sounds the same in either
        // voice.
        mWomanVoiceMap.put("叮叮", R.raw.sound_dingdeng);


        // Same keys as the woman table, so any token the parser emits resolves in either voice.
        mManVoiceMap.put("0", R.raw.sound_man_0);
        mManVoiceMap.put("1", R.raw.sound_man_1);
        mManVoiceMap.put("2", R.raw.sound_man_2);
        mManVoiceMap.put("3", R.raw.sound_man_3);
        mManVoiceMap.put("4", R.raw.sound_man_4);
        mManVoiceMap.put("5", R.raw.sound_man_5);
        mManVoiceMap.put("6", R.raw.sound_man_6);
        mManVoiceMap.put("7", R.raw.sound_man_7);
        mManVoiceMap.put("8", R.raw.sound_man_8);
        mManVoiceMap.put("9", R.raw.sound_man_9);
        mManVoiceMap.put("10", R.raw.sound_man_10);
        mManVoiceMap.put("11", R.raw.sound_man_11);
        mManVoiceMap.put("12", R.raw.sound_man_12);
        mManVoiceMap.put("13", R.raw.sound_man_13);
        mManVoiceMap.put("14", R.raw.sound_man_14);
        mManVoiceMap.put("15", R.raw.sound_man_15);
        mManVoiceMap.put("16", R.raw.sound_man_16);
        mManVoiceMap.put("17", R.raw.sound_man_17);
        mManVoiceMap.put("18", R.raw.sound_man_18);
        mManVoiceMap.put("19", R.raw.sound_man_19);
        mManVoiceMap.put("20", R.raw.sound_man_20);
        mManVoiceMap.put("30", R.raw.sound_man_30);
        mManVoiceMap.put("40", R.raw.sound_man_40);
        mManVoiceMap.put("50", R.raw.sound_man_50);
        mManVoiceMap.put("60", R.raw.sound_man_60);
        mManVoiceMap.put("70", R.raw.sound_man_70);
        mManVoiceMap.put("80", R.raw.sound_man_80);
        mManVoiceMap.put("90", R.raw.sound_man_90);
        mManVoiceMap.put("百", R.raw.sound_man_bai);
        mManVoiceMap.put("步每分钟", R.raw.sound_man_bumeifenzhong);
        mManVoiceMap.put("步频", R.raw.sound_man_bupin);
        mManVoiceMap.put("次", R.raw.sound_man_ci);
        mManVoiceMap.put("点", R.raw.sound_man_dian);
        mManVoiceMap.put("放松一下吧", R.raw.sound_man_fangsongyixia);
        mManVoiceMap.put("分", R.raw.sound_man_fen);
        mManVoiceMap.put("分钟", R.raw.sound_man_fenzhong);
        mManVoiceMap.put("公里", R.raw.sound_man_gongli);
        mManVoiceMap.put("恭喜你，完成目标", R.raw.sound_man_gongxiniwanchengmubiao);
        mManVoiceMap.put("恭喜你", R.raw.sound_man_gongxini);
        mManVoiceMap.put("后跟跑", R.raw.sound_man_hougenpao);
        mManVoiceMap.put("继续努力", R.raw.sound_man_jixunuli);
        mManVoiceMap.put("继续跑步", R.raw.sound_man_jixupaobu);
        mManVoiceMap.put("加油吧", R.raw.sound_man_jiayouba);
        mManVoiceMap.put("距离你的目标还剩", R.raw.sound_man_julinidemubiaohaisheng);
        mManVoiceMap.put("两", R.raw.sound_man_liang);
        mManVoiceMap.put("秒", R.raw.sound_man_miao);
        mManVoiceMap.put("秒钟", R.raw.sound_man_miaozhong);
        mManVoiceMap.put("目标未完成", R.raw.sound_man_mubiaoweiwancheng);
        mManVoiceMap.put("你就快成功了，再加把劲", R.raw.sound_man_nijiukuaichenggonglezaijiabajin);
        mManVoiceMap.put("跑步开始", R.raw.sound_man_paobukaishi);
        mManVoiceMap.put("跑步已暂停", R.raw.sound_man_paobuyizanting);
        mManVoiceMap.put("配速", R.raw.sound_man_peisu);
        mManVoiceMap.put("千", R.raw.sound_man_qian);
        mManVoiceMap.put("前掌跑", R.raw.sound_man_qianzhangpao);
        mManVoiceMap.put("确定要结束吗", R.raw.sound_man_quedingyaojiesuma);
        mManVoiceMap.put("太棒了，顺利完成目标", R.raw.sound_man_taibangleshunliwanchengmubiao);
        mManVoiceMap.put("太棒了", R.raw.sound_man_taibangle);
        mManVoiceMap.put("万", R.raw.sound_man_wan);
        mManVoiceMap.put("我们已经跑了", R.raw.sound_man_womenyijingpaole);
        mManVoiceMap.put("小时", R.raw.sound_man_xiaoshi);
        mManVoiceMap.put("训练开始", R.raw.sound_man_xunliankaishi);
        mManVoiceMap.put("训练未完成", R.raw.sound_man_xunlianweiwancheng);
        mManVoiceMap.put("训练已完成", R.raw.sound_man_xunlianyiwancheng);
        mManVoiceMap.put("一百", R.raw.sound_man_yibai);
        mManVoiceMap.put("一十", R.raw.sound_man_yishi);
        mManVoiceMap.put("用时", R.raw.sound_man_yongshi);
        mManVoiceMap.put("运动结束", R.raw.sound_man_yundongjiesu);
        mManVoiceMap.put("中足跑", R.raw.sound_man_zhongzupao);
        mManVoiceMap.put("最近一公里", R.raw.sound_man_zuijinyigongli);
        mManVoiceMap.put("叮叮", R.raw.sound_dingdeng);
    }
    /**
     * Built with the enum constant, so both maps exist but stay empty until initVoice fills them;
     * a lookup before then yields null.
     */
    private Map<String, Integer> mWomanVoiceMap = new HashMap<String, Integer>();
    private Map<String, Integer> mManVoiceMap = new HashMap<String, Integer>();

    public Map<String, Integer> getVoiceMap() {

        // Returns the man table only when the man voice is selected; any other value falls back to
        // the woman table.
        return (mVoiceType == VoiceType.woman) ? mWomanVoiceMap : (mVoiceType == VoiceType
                                                                           .man) ? mManVoiceMap : mWomanVoiceMap;
    }

    private boolean canStopPlaying = false;
    private boolean isPlaying = false;

    /**
     * Speaks one announcement. Empty text, or text that yields no tokens, returns without touching
     * current playback. Otherwise current playback is stopped, the id of every token is queued in
     * token order, and play starts. This method and stopPlay share the instance lock, so a stop
     * cannot run between queuing and play. Exceptions from lookup, queuing or play are logged
     * rather than thrown.
     */
    public synchronized void playSounds(String voice) {
        if (TextUtils.isEmpty(voice)) {
            return;
        }
        Lg.d("SportVoiceManager voice=" + voice);
        List<String> soundsArray = getSoundsArray(voice);
        if (soundsArray == null || soundsArray.size() < 1) {
            return;
        }
        // Reached only after tokenising produced something, so an empty request leaves a running
        // announcement alone.
        stopPlay();
        Lg.d("SportVoiceManager soundsArray=" + Arrays.toString(soundsArray.toArray()));
        try {
            Map<String, Integer> voiceMap = getVoiceMap();
            for (String str : soundsArray) {
                Integer id = voiceMap.get(str);
                mPlayer.addResId(id);
            }
            mPlayer.play();
        } catch (Exception e) {
            Lg.e("", e);
        }
    }

    /**
     * 停止播放
     */
    public synchronized void stopPlay() {
        // Delegates to the Player. Holding the instance lock makes a stop wait until an
        // announcement that is being queued has started.
        mPlayer.stop();
    }

    /**
     * 清除释放资源
     */
    public void clear() {
        // Delegates release to the Player. Unlike stopPlay, it does not take the instance lock.
        mPlayer.clear();
    }

    /**
     * Splits the text on "-" and converts each segment to clip keys. A segment that parses as an
     * int goes through parseIntegerToString; otherwise one that parses as a double goes through
     * parseDoubleToString; otherwise it is kept as a literal key. For example, 距离你的目标还剩-3.5-公里
     * gives 距离你的目标还剩, 3, 点, 5, 公里.
     */
    private List<String> getSoundsArray(String voice) {
        if (TextUtils.isEmpty(voice)) {
            return null;
        }
        List<String> soundsArray = new ArrayList<String>();
        String[] string = voice.split("-");

        for (int i = 0; i < string.length; i++) {
            String str = string[i];
            boolean isInteger = true;
            try {
                // 整数解析
                int integer = Integer.parseInt(str);
                isInteger = parseIntegerToString(soundsArray, integer);
            } catch (Exception e) {
                isInteger = false;
            }

            // isDouble starts true so that, when the int path succeeded and the double parse is
            // skipped, the literal add below is skipped too and the number is not added twice.
            boolean isDouble = true;
            if (!isInteger) {
                try {
                    // 浮点数解析
                    double doubles = Double.parseDouble(str);
                    isDouble = parseDoubleToString(soundsArray, doubles);
                } catch (Exception e) {
                    isDouble = false;
                }
            }

            // Empty segments, such as the one between the two hyphens in a--b, fail both parses
            // and are dropped here. Other text passes through unchanged and must match a table key
            // exactly to be voiced.
            if (!isDouble && !isInteger && !"".equals(str)) {
                soundsArray.add(str);
            }
        }
        return soundsArray;
    }

    /**
     * Appends the Chinese reading of an int as clip keys, with separate branches for five, four,
     * three and two digits. Tens become one round-ten key followed by the units digit, and a
     * skipped place is spoken as a single 0 token. Returns true whenever the list is non-null,
     * which getSoundsArray takes as the number being handled.
     */
    private boolean parseIntegerToString(List<String> soundsArray, int integers) {
        if (soundsArray == null) {
            return false;
        }
        String intString = String.valueOf(integers);
        // Five digits: ten-thousands first, then the remaining four digits. For example, 12345
        // gives 1, 万, 两, 千, 3, 百, 40, 5.
        if (intString.length() == 5) {
            if ((integers / 10000) == 2) {
                soundsArray.add("两");
                soundsArray.add("万");
            } else {
                soundsArray.add((integers / 10000) + "");
                soundsArray.add("万");
            }
            // A remainder of 1000 or more is read as thousands, hundreds, tens and units, the same
            // way as in the four-digit branch.
            if (((integers % 10000) > 999)) {
                if (((integers % 10000) / 1000) == 2) {
                    soundsArray.add("两");
                    soundsArray.add("千");
                } else {
                    soundsArray.add((integers % 10000) / 1000 + "");
                    soundsArray.add("千");
                }

                if ((integers % 1000) > 99) {
                    if (((integers % 1000) / 100) == 1) {
                        soundsArray.add("一百");
                    } else if (((integers % 1000) / 100) == 2) {
                        soundsArray.add("两");
                        soundsArray.add("百");
                    } else {
                        soundsArray.add((integers % 1000) / 100 + "");
                        soundsArray.add("百");
                    }
                    // A tail with zero tens and a units digit is read as 0 and then the digit,
                    // while a tail of exactly zero, such as 300, stops after 百.
                    if (((integers % 1000) % 100) != 0) {
                        if (((integers % 1000) % 100) >= 10) {
                            soundsArray.add(((integers % 1000) % 100) - ((integers % 1000) % 10) + "");
                        } else {
                            soundsArray.add("0");
                        }
                        if (((integers % 1000) % 10) != 0) {
                            soundsArray.add(((integers % 1000) % 10) + "");
                        }

                    }
                } else if ((integers % 1000) > 9) {
                    soundsArray.add("0");
                    soundsArray.add((integers % 1000) - ((integers % 1000) % 10) + "");

                    if ((integers % 10) != 0) {
                        soundsArray.add(((integers % 1000) % 10) + "");
                    }

                } else if ((integers % 1000) > 0) {
                    soundsArray.add("0");
                    soundsArray.add((integers % 10) + "");
                }
            } else if ((integers % 10000) > 99) {
                soundsArray.add("0");
                if (((integers % 10000) / 100) == 1) {
                    soundsArray.add("一百");
                } else if (((integers % 10000) / 100) == 2) {
                    soundsArray.add("两");
                    soundsArray.add("百");
                } else {
                    soundsArray.add((integers % 10000) / 100 + "");
                    soundsArray.add("百");
                }
                if (((integers % 10000) % 100) != 0) {
                    if (((integers % 10000) % 100) >= 10) {
                        soundsArray.add(((integers % 10000) % 100) - ((integers % 10000) % 10) + "");
                    } else {
                        soundsArray.add("0");
                    }
                    if (((integers % 10000) % 10) != 0) {
                        soundsArray.add(((integers % 10000) % 10) + "");
                    }
                }
            } else if ((integers % 10000) > 9) {
                soundsArray.add("0");
                soundsArray.add((integers % 10000) - ((integers % 10000) % 10) + "");
                if (((integers % 10000) % 10) != 0) {
                    soundsArray.add(((integers % 10000) % 10) + "");
                }
            } else if ((integers % 10000) > 0) {
                soundsArray.add("0");
                soundsArray.add((integers % 10) + "");
            }
        } else if (intString.length() == 4) {
            if ((integers / 1000) == 2) {
                soundsArray.add("两");
                soundsArray.add("千");
            } else {
                soundsArray.add((integers / 1000) + "");
                soundsArray.add("千");
            }
            if ((integers % 1000) > 99) {
                // A hundreds digit of one uses the single 一百 clip, and two uses 两 before 百.
                if (((integers % 1000) / 100) == 1) {
                    soundsArray.add("一百");
                } else if (((integers % 1000) / 100) == 2) {
                    soundsArray.add("两");
                    soundsArray.add("百");
                } else {
                    soundsArray.add((integers % 1000) / 100 + "");
                    soundsArray.add("百");
                }

                if (((integers % 1000) % 100) != 0) {
                    if (((integers % 1000) % 100) >= 10) {
                        soundsArray.add(((integers % 1000) % 100) - ((integers % 1000) % 10) + "");
                    } else {
                        soundsArray.add("0");
                    }
                    if (((integers % 1000) % 10) != 0) {
                        soundsArray.add(((integers % 1000) % 10) + "");
                    }
                }
            } else if ((integers % 1000) > 9) {
                soundsArray.add("0");
                soundsArray.add((integers % 1000) - ((integers % 1000) % 10) + "");

                if ((integers % 10) != 0) {
                    soundsArray.add(((integers % 1000) % 10) + "");
                }
            } else if ((integers % 1000) > 0) {
                soundsArray.add("0");
                soundsArray.add((integers % 10) + "");
            }
        } else if (intString.length() == 3) {
            if ((integers / 100) == 1) {
                soundsArray.add("一百");
            } else if ((integers / 100) == 2) {
                soundsArray.add("两");
                soundsArray.add("百");
            } else {
                soundsArray.add((integers / 100) + "");
                soundsArray.add("百");
            }
            if ((integers % 100) != 0) {
                if ((integers % 100) >= 10) {
                    soundsArray.add((integers % 100) - (integers % 10) + "");
                } else {
                    soundsArray.add("0");
                }
                if ((integers % 10) != 0) {
                    soundsArray.add((integers % 10) + "");
                }

            }

        } else if (intString.length() == 2) {
            if ((integers / 10) == 1) {
                soundsArray.add("一十");
            } else {
                soundsArray.add((integers - (integers % 10)) + "");
            }
            if ((integers % 10) != 0) {
                soundsArray.add((integers % 10) + "");
            }
        } else {
            // Single digits map straight to the keys 0 to 9; any other length reaching here is
            // added as the whole digit string.
            soundsArray.add(intString);
        }

        return true;
    }

    /**
     * Reads a double as its integer part through parseIntegerToString. If there is a fraction, it
     * then adds 点 followed by the fraction digits taken from String.valueOf. A whole value such as
     * 5.0 yields only 5. Returns true whenever the list is non-null.
     */
    private boolean parseDoubleToString(List<String> soundsArray, double doubles) {
        if (soundsArray == null) {
            return false;
        }

        // The cast truncates toward zero, so 0.5 reads as 0, 点, 5.
        int integer = (int) doubles;
        // 解析整数
        parseIntegerToString(soundsArray, integer);
        // 如果小数不为0
        if (doubles != integer) {
            String doubleString = String.valueOf(doubles);
            // The tail starts at the dot, spoken as "点". For example, 12.05 gives "点05", so the
            // tokens after "一十","2" are "点","0","5".
            String dotAfterString = doubleString.substring(doubleString.indexOf(".")).replace(".", "点");
            for (int i = 0; i < dotAfterString.length(); i++) {
                // 小数点和第一位小数都加，之后的0不加
                if (i <= 1) {
                    soundsArray.add(dotAfterString.charAt(i) + "");
                } else {
                    String remain = dotAfterString.charAt(i) + "";
                    if (remain.equals("0")) {
                    } else {
                        soundsArray.add(dotAfterString.charAt(i) + "");
                    }
                }
            }
        }
        return true;
    }

}
