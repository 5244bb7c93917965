/*
 * Groups user entries by the uppercase first letter of their nickname and returns them in A to Z
 * order, followed by a '#' group. sortListToUpperCase sets each entry's first-letter field: a
 * Latin letter is used directly, a Chinese character goes through PinYin2Abbreviation.cn2py, and
 * anything else becomes '#'. setList then files the entry into one of 27 instance-field buckets,
 * and the buckets are concatenated in order. Entries keep their input order within a bucket. The
 * buckets are never cleared, so each result from one instance also includes everything passed to
 * it before.
 */
package com.jalmerel.shoespedometer.utils;

import com.jalmerel.db.base.bean.GroupUserEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分类中文字母
 */
public class CNToLetter {
    /**
     * One bucket per uppercase letter, filled by setList and read in alphabetical order at the end
     * of sortListToUpperCase.
     */
    private List<GroupUserEntity> listA = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listB = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listC = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listD = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listE = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listF = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listG = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listH = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listI = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listJ = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listK = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listL = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listM = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listN = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listO = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listP = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listQ = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listR = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listS = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listT = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listU = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listV = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listW = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listX = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listY = new ArrayList<GroupUserEntity>();
    private List<GroupUserEntity> listZ = new ArrayList<GroupUserEntity>();
    /**
     * Bucket for '#', appended last so names that cannot be classified follow Z.
     */
    private List<GroupUserEntity> listHash = new ArrayList<>();

    /**
     * Compares the first-letter field with each of the 27 keys in turn. A value matching none of
     * them, such as a multi-letter string, leaves the entry out of every bucket and therefore out
     * of the returned list. The field must be non-null, since equals is called on it.
     */
    private void setList(GroupUserEntity GroupUserEntity){
        if (GroupUserEntity.getFristPY().equals("A")) {
            listA.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("B")) {
            listB.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("C")) {
            listC.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("D")) {
            listD.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("E")) {
            listE.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("F")) {
            listF.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("G")) {
            listG.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("H")) {
            listH.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("I")) {
            listI.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("J")) {
            listJ.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("K")) {
            listK.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("L")) {
            listL.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("M")) {
            listM.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("N")) {
            listN.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("O")) {
            listO.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("P")) {
            listP.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("Q")) {
            listQ.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("R")) {
            listR.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("S")) {
            listS.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("T")) {
            listT.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("U")) {
            listU.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("V")) {
            listV.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("W")) {
            listW.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("X")) {
            listX.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("Y")) {
            listY.add(GroupUserEntity);
        } else if (GroupUserEntity.getFristPY().equals("Z")) {
            listZ.add(GroupUserEntity);
        }else if (GroupUserEntity.getFristPY().equals("#")) {
            listHash.add(GroupUserEntity);
        }
    }
    /**
     * 描述: sortList (将未排序之前的数据变成拼音首写字母后转变排序)
     *
     * @param list_a
     * @return List<GroupUserEntity>
     */
    public List<GroupUserEntity> sortListToUpperCase(List<GroupUserEntity> list_a) {

        // Mutates each passed entry by setting its first-letter field before filing it.
        for (int i = 0; i < list_a.size(); i++) {
            GroupUserEntity groupUser = list_a.get(i);
            // 获取汉字的拼音首字母
            if (MyTextUtils.isEmpty(groupUser.getNickName())) {
                groupUser.setFristPY("#");
            }else{
                // Trimming lets a nickname with leading spaces use its first visible character,
                // and sends a nickname of only spaces to '#'.
                String compareNickName = groupUser.getNickName().trim();
                if (MyTextUtils.isEmpty(compareNickName)) {
                    groupUser.setFristPY("#");
                }else {
                    // Only the first character decides the group. For example, ' bob' trims to
                    // 'bob', yields 'b', becomes 'B' and goes to listB, while '3cats' yields '3',
                    // which is neither Chinese nor a letter, so it gets '#'.
                    String str = compareNickName.substring(0, 1);
                    if (isChineseChar(str)) {
                        // The pinyin result is kept whole and upper-cased; setList files it only
                        // if it is exactly one letter.
                        str = PinYin2Abbreviation.cn2py(str);
                        // Empty output, or output with no Latin letter, goes to '#'.
                        if (str.length() == 0 || !isEnglish(str)) {
                            groupUser.setFristPY("#");
                        } else
                            // 转变成大写的字母
                            groupUser.setFristPY(str.toUpperCase());
                    } else {
                        if (isEnglish(str)) {
                            groupUser.setFristPY(str.toUpperCase());
                        } else {
                            groupUser.setFristPY("#");
                        }
                    }
                }
            }
            setList(groupUser);
        }
        // Raw List type; the elements are still GroupUserEntity, and the unchecked result is
        // returned as List<GroupUserEntity>.
        List  newList = new ArrayList<GroupUserEntity>();
        newList.addAll(listA);
        newList.addAll(listB);
        newList.addAll(listC);
        newList.addAll(listD);
        newList.addAll(listE);
        newList.addAll(listF);
        newList.addAll(listG);
        newList.addAll(listH);
        newList.addAll(listI);
        newList.addAll(listJ);
        newList.addAll(listK);
        newList.addAll(listL);
        newList.addAll(listM);
        newList.addAll(listN);
        newList.addAll(listO);
        newList.addAll(listP);
        newList.addAll(listQ);
        newList.addAll(listR);
        newList.addAll(listS);
        newList.addAll(listT);
        newList.addAll(listU);
        newList.addAll(listV);
        newList.addAll(listW);
        newList.addAll(listX);
        newList.addAll(listY);
        newList.addAll(listZ);
        newList.addAll(listHash);
        return newList;
    }

    /**
     * 描述: isChineseChar (判断是否是汉字)
     *
     * @param str
     * @return boolean
     */
    private boolean isChineseChar(String str) {
        boolean temp = false;
        // Matches one character from U+4E00 to U+9FA5, the basic CJK Unified Ideographs block.
        // With find, any such character in str counts; for the one-character input used here, that
        // is the character itself.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            temp = true;
        }
        return temp;
    }

    /**
     * 描述: isEnglish (判断是否是英文字母)
     *
     * @param str
     * @return boolean
     */
    private boolean isEnglish(String str) {
        boolean temp = false;
        // find succeeds if str contains at least one ASCII letter anywhere, not only when every
        // character is a letter. For the one-character nickname prefix this means the character is
        // a letter.
        Pattern p = Pattern.compile("[a-zA-Z]+");
        Matcher m = p.matcher(str);
        if (m.find()) {
            temp = true;
        }
        return temp;
    }
}
