/*
 * Supplies fixed code-to-label tables for drop-down lists, and turns stored codes back into
 * display text. getConfigParamMap picks a table by paramCode through a chain of string comparisons
 * and fills a new LinkedHashMap. Entries come back in the order they are put, and that order is
 * the list order shown to users. getConfigParamMapValue looks one code up in such a table, and
 * getSortTimeTipParamMap works the same way for a separate set of range tables. No state is kept
 * between calls: every call rebuilds its table, so a caller may change the returned map without
 * affecting any other caller.
 */
package com.cyviro.xs.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All members are static and the class has no fields, so each table exists only inside the map a
 * call returns.
 */
public class PropertyUtil {

    /**
     * 获取下拉框中文
     */
    public static String getConfigParamMapValue(String paramCode, String code) {
        // The whole table for paramCode is rebuilt on every lookup; for NoOfHousing that means 327
        // entries are created to read one, and repeated lookups pay that each time.
        Map<String, String> pMap = PropertyUtil.getConfigParamMap(paramCode);
        // An unknown paramCode gives an empty map, so get returns null here, as it does for a code
        // missing from a known table. LinkedHashMap accepts a null key, so a null code also yields
        // null rather than throwing.
        String value = pMap.get(code);
        // Null becomes the empty string, so callers never see null. Example: ("Pc", "Pc103") gives
        // 别墅, ("Pc", "Pc999") gives "", and ("Pc", "") gives 不限 because that table maps the empty
        // code to that option.
        return value == null ? "" : value;
    }

    /**
     * 获取下拉列表项
     */
    public static Map<String, String> getConfigParamMap(String paramCode) {
        // A LinkedHashMap keeps insertion order, which several tables depend on; ParlorOrientation
        // and NumberOfRoomUp put their keys out of numeric order.
        Map<String, String> pMap = new LinkedHashMap<String, String>();
        // Each branch puts the literal on the left of equals, so a null paramCode matches nothing
        // and the method returns an empty map instead of throwing. Matching is case-sensitive:
        // "ar" does not select this table.
        if ("Ar".equals(paramCode)) {
            // The empty-string key stands for no filter. Tables that start with it show 不限 at the
            // top of the list, and an empty code resolves to that label in getConfigParamMapValue.
            pMap.put("", "不限");
            pMap.put("Ar0", "新香洲");
            pMap.put("Ar1", "金鼎");
            pMap.put("Ar2", "坦洲");
            pMap.put("Ar3", "吉大");
            pMap.put("Ar4", "斗门");
            pMap.put("Ar5", "唐家");
            pMap.put("Ar6", "南朗");
            pMap.put("Ar7", "柠溪");
            pMap.put("Ar8", "夏湾");
            pMap.put("Ar9", "上冲");
            pMap.put("Ar10", "老香洲");
            pMap.put("Ar11", "三乡");
            pMap.put("Ar12", "三灶");
            pMap.put("Ar13", "前山");
            pMap.put("Ar14", "拱北");
            pMap.put("Ar15", "白藤湖");
            pMap.put("Ar16", "横琴");
            pMap.put("Ar17", "金湾");
            pMap.put("Ar18", "南屏");
            pMap.put("Ar19", "湾仔");
        } else if ("formal".equals(paramCode)) {
            // Unlike most tables, this one has no empty-key entry, so an empty code resolves to ""
            // rather than 不限.
            pMap.put("0", "初中");
            pMap.put("1", "高中");
            pMap.put("2", "大专");
            pMap.put("3", "本科");
            pMap.put("4", "硕士");
            pMap.put("5", "博士及以上");
        } else if ("ArId".equals(paramCode)) { // 片区值对应的UUID
            pMap.put("", "不限");
            pMap.put("b358e58f-3bf5-41f1-bf33-08379bf02ec2", "新香洲");
            pMap.put("e96b9ad2-60c7-4493-852c-08ea35f41145", "金鼎");
            pMap.put("095afc52-a735-4bca-a05b-09363e105e11", "坦洲");
            pMap.put("4b6a0d03-9666-448a-9c53-281e4a0fef0c", "吉大");
            pMap.put("02377947-22e8-467a-ba62-2b9262cf7773", "斗门");
            pMap.put("58c6f1ae-9e38-4975-85d2-3c555baa0aed", "唐家");
            pMap.put("086caee2-1aff-45e5-8f5a-515d28d6d76e", "南朗");
            pMap.put("8ebba784-5f1f-4e8f-b9ab-54ff2f3a1c26", "柠溪");
            pMap.put("830b3ccf-6817-4aa5-9182-62075d233f50", "夏湾");
            pMap.put("37e6448d-5048-4bbb-8b21-8179329f3110", "上冲");
            pMap.put("a5a7262e-3637-499a-879c-8368ccf76dd8", "老香洲");
            pMap.put("c2b3b82a-3165-4811-bfc5-9682c3841c1a", "三乡");
            pMap.put("ba028329-425a-4a6c-a0ac-ada35d155bd3", "三灶");
            pMap.put("d85855cc-7485-4786-9e7d-b6d047b1874f", "前山");
            pMap.put("0d898710-6cec-4596-a34c-bef6b7c62ae4", "拱北");
            pMap.put("4ccc7167-0d52-490d-83b7-bf34b5bc8a78", "白藤湖");
            pMap.put("f96cb95f-4bef-4407-8e69-c6910af19a0d", "横琴");
            pMap.put("4880f2e3-2937-4e1d-8c83-e09952a77be1", "金湾");
            pMap.put("a15f9130-1296-457f-b98a-f16393341e47", "南屏");
            pMap.put("d147f749-c4c2-4cac-9009-f8517345291d", "湾仔");
        } else if ("Tb".equals(paramCode)) {
            // Each key is one token or two tokens joined by a hyphen. The labels read as ranges in
            // 万: a single Tb token is labelled as below its bound and a single Ta token as above
            // it.
            pMap.put("", "不限");
            pMap.put("Tb80", "80万以下");
            pMap.put("Ta80-Tb120", "80-120万");
            pMap.put("Ta120-Tb150", "120-150万");
            pMap.put("Ta150-Tb200", "150-200万");
            pMap.put("Ta200-Tb300", "200-300万");
            pMap.put("Ta300", "300万以上");
        } else if ("Tb_S".equals(paramCode)) {
            // Every key here starts at Ta0, so each entry is a range from zero up to its bound,
            // labelled as approximately that amount.
            pMap.put("", "不限");
            pMap.put("Ta0-Tb80", "约80万");
            pMap.put("Ta0-Tb120", "约120万");
            pMap.put("Ta0-Tb150", "约150万");
            pMap.put("Ta0-Tb200", "约200万");
            pMap.put("Ta0-Tb300", "约300万");
        } else if ("Db".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("Db80", "80平米以下");
            pMap.put("Da80-Db120", "80-120平米");
            pMap.put("Da120-Db180", "120-180平米");
            pMap.put("Da180-Db260", "180-260平米");
            pMap.put("Da260-Db300", "260-300平米");
            pMap.put("Da300", "300平米以上");
        } else if ("Db_short".equals(paramCode)) {
            // Keys match Db exactly and only the labels are shorter, so a code stored from either
            // list resolves in both.
            pMap.put("", "不限");
            pMap.put("Db80", "80平以下");
            pMap.put("Da80-Db120", "80-120平");
            pMap.put("Da120-Db180", "120-180平");
            pMap.put("Da180-Db260", "180-260平");
            pMap.put("Da260-Db300", "260-300平");
            pMap.put("Da300", "300平以上");
        } else if ("Ra-Rb".equals(paramCode)) {
            // Keys pair an Ra and an Rb value. The single-count entries use equal bounds, such as
            // Ra2-Rb2, and the last entry has only an Ra token.
            pMap.put("", "不限");
            pMap.put("Ra1-Rb1", "1房");
            pMap.put("Ra2-Rb2", "2房");
            pMap.put("Ra3-Rb3", "3房");
            pMap.put("Ra4-Rb4", "4房");
            pMap.put("Ra1-Rb2", "1-2房");
            pMap.put("Ra2-Rb3", "2-3房");
            pMap.put("Ra3-Rb5", "3-5房");
            pMap.put("Ra5", "5房以上");
        } else if ("Pc".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("Pc101", "普通住宅");
            pMap.put("Pc102", "复式");
            pMap.put("Pc103", "别墅");
            pMap.put("Pc104", "车库");
            pMap.put("Pc105", "车位");
        } else if ("st".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("st0", "失效");
            pMap.put("st1", "出售中");
            pMap.put("st2", "已签约");
            pMap.put("st3", "已成交");
            pMap.put("st4", "暂缓");
            pMap.put("st5", "已售");
        } else if ("stq".equals(paramCode)) {
            pMap.put("", "不限");
            // Shares every key with st but labels st1 and st5 differently, so the same stored
            // status reads differently depending on which table is asked.
            pMap.put("st0", "失效");
            pMap.put("st1", "跟进中");
            pMap.put("st2", "已签约");
            pMap.put("st3", "已成交");
            pMap.put("st4", "暂缓");
            pMap.put("st5", "已购");
        } else if ("marketStatus".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("bb1", "信息交易中");
            pMap.put("bb2", "信息暂停交易");
            pMap.put("bb3", "信息交易结束");
        } else if ("auditStatus".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("Sa1", "审核通过");
            pMap.put("Sa2", "审核未通过");
            pMap.put("Sa3", "无需审核");
            pMap.put("Sa4", "未审核");
        } else if ("Fit".equals(paramCode)) {
            pMap.put("Lf0", "电梯");
            pMap.put("Fit1", "毛坯");
            pMap.put("Fit2", "装修");
        } else if ("Fb".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("Fb1", "地下/1楼");
            pMap.put("Fa2-Fb6", "2-6楼");
            pMap.put("Fa6-Fb12", "6-12楼");
            pMap.put("Fa12", "12楼以上");
        } else if ("sf".equals(paramCode)) {
            // Sort options have no empty key, so there is no unsorted choice and an empty code
            // resolves to "". sf2 to sf4 recur in sfr with the same labels.
            pMap.put("sf2", "更新从近到远");
            pMap.put("sf3", "面积从小到大");
            pMap.put("sf4", "面积从大到小");
            pMap.put("sf7", "总价从低到高");
            pMap.put("sf8", "总价从高到低");
            pMap.put("sf20", "距离由近到远");
        } else if ("Tr".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("Tb800", "800元以下");
            pMap.put("Ta800-Tb1200", "800-1200元");
            pMap.put("Ta1200-Tb1500", "1200-1500元");
            pMap.put("Ta1500-Tb2000", "1500-2000元");
            pMap.put("Ta2000-Tb5000", "2000-5000元");
            pMap.put("Ta5000", "5000元以上");
        } else if ("sfr".equals(paramCode)) {
            pMap.put("sf2", "更新从近到远");
            pMap.put("sf3", "面积从小到大");
            pMap.put("sf4", "面积从大到小");
            pMap.put("sf5", "租金从低到高");
            pMap.put("sf6", "租金从高到低");
        } else if ("upd".equals(paramCode)) {
            pMap.put("", "不限");
            pMap.put("D7", "7天内");
            pMap.put("D15", "15天内");
            pMap.put("D30", "30天内");
            pMap.put("D60", "60天内");
        } else if ("NoOfHousing".equals(paramCode)) {//栋
            // The slash entry is put first so it heads the list ahead of the numbered buildings.
            pMap.put("/", "/");
            for (int i = 1; i <= 300; i++) {
                // Numbers are zero-padded to three digits: i=7 gives key 007, i=42 gives 042 and
                // i=150 gives 150. The label repeats the padded key followed by 栋, so a stored "7"
                // will not be found.
                if (i < 10) {
                    pMap.put("00" + i, "00" + i + "栋");
                } else if (i < 100) {
                    pMap.put("0" + i, "0" + i + "栋");
                } else {
                    pMap.put(i + "", i + "栋");
                }
            }
            // Codes 65 to 90 are the ASCII capitals, so this adds the single-letter keys A to Z
            // after the numbers, bringing the table to 1 + 300 + 26 = 327 entries.
            for (int i = 65; i < 91; i++) {
                // The cast turns the int into a char, and concatenating it with "" gives a
                // one-letter string key instead of the number.
                Character m = (char) i;
                pMap.put(m + "", m + "栋");
            }
        } else if ("Unit".equals(paramCode)) {//单元
            for (int i = 1; i <= 99; i++) {
                // Unit numbers are padded to two digits only: i=5 gives 05 and i=12 gives 12, so
                // keys run 01 to 99, followed by the letters A to Z.
                if (i < 10) {
                    pMap.put("0" + i, "0" + i + "单元");
                } else {
                    pMap.put(i + "", i + "单元");
                }
            }
            for (int i = 65; i < 91; i++) {
                Character m = (char) i;
                pMap.put(m + "", m + "单元");
            }
        } else if ("Floor".equals(paramCode)) {//楼层
            // Floors are not padded, unlike buildings, units and rooms. Keys run -1, then 1 to 99,
            // so a stored "05" will not be found here.
            pMap.put("-1", "地下");
            for (int i = 1; i <= 99; i++) {
                pMap.put(i + "", i + "楼");
            }
        } else if ("Room".equals(paramCode)) {//室
            for (int i = 1; i <= 99; i++) {
                // Uses the same two-digit padding and A to Z keys as Unit, with 号 as the label
                // suffix.
                if (i < 10) {
                    pMap.put("0" + i, "0" + i + "号");
                } else {
                    pMap.put(i + "", i + "号");
                }
            }
            for (int i = 65; i < 91; i++) {
                Character m = (char) i;
                pMap.put(m + "", m + "号");
            }
        } else if ("NumberOfRoom".equals(paramCode)) {//<select> 房屋数量
            for (int i = 1; i <= 10; i++) {
                pMap.put(i + "", i + "房");
            }
        } else if ("NumberOfRoomDown".equals(paramCode)) {//<select> 房屋数量[下拉值少]
            for (int i = 1; i <= 4; i++) {
                pMap.put(i + "", i + "房");
            }
        } else if ("NumberOfRoomUp".equals(paramCode)) {//<select> 房屋数量[99为任意,其余从5到1]
            // 99 is put first so 任意 heads the list. The loop then counts down, giving the order
            // 99, 5, 4, 3, 2, 1.
            pMap.put(99 + "", "任意");
            for (int i = 5; i >= 1; i--) {
                pMap.put(i + "", i + "房");
            }
        } else if ("easyNumberOfRoom".equals(paramCode)) {//<select> 房屋数量(6表示5房以上)
            for (int i = 1; i <= 6; i++) {
                // Only the sixth key is relabelled, so code 6 reads as 5房以上 instead of 6房.
                if (i == 6) {
                    pMap.put(i + "", "5房以上");
                } else {
                    pMap.put(i + "", i + "房");
                }
            }
        } else if ("NumberOfHall".equals(paramCode)) {//<select>厅
            for (int i = 1; i <= 5; i++) {
                pMap.put(i + "", i + "厅");
            }
        } else if ("ParlorOrientation".equals(paramCode)) {
            // The insertion order follows the compass: east, southeast, south, southwest, west,
            // northwest, north, northeast, then the two paired directions. The codes 0 to 10
            // therefore appear out of numeric order. Moving lines changes what users see, not the
            // stored codes.
            pMap.put("0", "未知");
            pMap.put("3", "东");
            pMap.put("7", "东南");
            pMap.put("1", "南");
            pMap.put("8", "西南");
            pMap.put("4", "西");
            pMap.put("9", "西北");
            pMap.put("2", "北");
            pMap.put("10", "东北");
            pMap.put("5", "南北");
            pMap.put("6", "东西");
        } else if ("HouseFitment".equals(paramCode)) {
            pMap.put("1", "毛坯");
            pMap.put("2", "装修");
        } else if ("boolean".equals(paramCode)) {
            // The codes are the strings 1 and 0. booleanTF below gives the same labels for the
            // strings true and false, so the table used must match how the value is stored.
            pMap.put("1", "是");
            pMap.put("0", "否");
        } else if ("booleanTF".equals(paramCode)) {
            pMap.put("true", "是");
            pMap.put("false", "否");
        } else if ("TaxPayMode".equals(paramCode)) {//个人所得税支付方式
            pMap.put("1", "各付各税");
            pMap.put("2", "业主实收");
        } else if ("PaymentTerms".equals(paramCode)) {//付款方式
            pMap.put("0", "任意");
            pMap.put("1", "按揭");
            pMap.put("2", "一次性");
        } else if ("AreaCity".equals(paramCode)) {
            // 珠海的UUID
            pMap.put("b358e58f-3bf5-41f1-bf33-08379bf02ec2", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            // Together with its neighbours, this branch maps each district UUID from ArId, all
            // twenty except the empty key, to one of two city UUIDs grouped as the inline comments
            // show. The values repeat, so this table cannot be inverted into a one-to-one map.
            pMap.put("e96b9ad2-60c7-4493-852c-08ea35f41145", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("4b6a0d03-9666-448a-9c53-281e4a0fef0c", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("02377947-22e8-467a-ba62-2b9262cf7773", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("58c6f1ae-9e38-4975-85d2-3c555baa0aed", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("8ebba784-5f1f-4e8f-b9ab-54ff2f3a1c26", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("830b3ccf-6817-4aa5-9182-62075d233f50", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("37e6448d-5048-4bbb-8b21-8179329f3110", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("a5a7262e-3637-499a-879c-8368ccf76dd8", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("ba028329-425a-4a6c-a0ac-ada35d155bd3", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("d85855cc-7485-4786-9e7d-b6d047b1874f", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("0d898710-6cec-4596-a34c-bef6b7c62ae4", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("4ccc7167-0d52-490d-83b7-bf34b5bc8a78", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("f96cb95f-4bef-4407-8e69-c6910af19a0d", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("4880f2e3-2937-4e1d-8c83-e09952a77be1", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("a15f9130-1296-457f-b98a-f16393341e47", "1A88499C-9AAA-4C80-A35D-3028FCC48785");
            pMap.put("d147f749-c4c2-4cac-9009-f8517345291d", "1A88499C-9AAA-4C80-A35D-3028FCC48785");

            // 中山的UUID
            pMap.put("095afc52-a735-4bca-a05b-09363e105e11", "F3372D3F-6EB0-434D-8ACF-F4CCDA8A3B3A");
            pMap.put("086caee2-1aff-45e5-8f5a-515d28d6d76e", "F3372D3F-6EB0-434D-8ACF-F4CCDA8A3B3A");
            pMap.put("c2b3b82a-3165-4811-bfc5-9682c3841c1a", "F3372D3F-6EB0-434D-8ACF-F4CCDA8A3B3A");
        } else if ("Area".equals(paramCode)) {
            // 珠海地区
            pMap.put("b358e58f-3bf5-41f1-bf33-08379bf02ec2", "新香洲");
            // Uses the same UUID keys as ArId without the empty entry, regrouped by city. The list
            // order therefore differs from ArId, and there is no 不限 option.
            pMap.put("e96b9ad2-60c7-4493-852c-08ea35f41145", "金鼎");
            pMap.put("4b6a0d03-9666-448a-9c53-281e4a0fef0c", "吉大");
            pMap.put("02377947-22e8-467a-ba62-2b9262cf7773", "斗门");
            pMap.put("58c6f1ae-9e38-4975-85d2-3c555baa0aed", "唐家");
            pMap.put("8ebba784-5f1f-4e8f-b9ab-54ff2f3a1c26", "柠溪");
            pMap.put("830b3ccf-6817-4aa5-9182-62075d233f50", "夏湾");
            pMap.put("37e6448d-5048-4bbb-8b21-8179329f3110", "上冲");
            pMap.put("a5a7262e-3637-499a-879c-8368ccf76dd8", "老香洲");
            pMap.put("ba028329-425a-4a6c-a0ac-ada35d155bd3", "三灶");
            pMap.put("d85855cc-7485-4786-9e7d-b6d047b1874f", "前山");
            pMap.put("0d898710-6cec-4596-a34c-bef6b7c62ae4", "拱北");
            pMap.put("4ccc7167-0d52-490d-83b7-bf34b5bc8a78", "白藤湖");
            pMap.put("f96cb95f-4bef-4407-8e69-c6910af19a0d", "横琴");
            pMap.put("4880f2e3-2937-4e1d-8c83-e09952a77be1", "金湾");
            pMap.put("a15f9130-1296-457f-b98a-f16393341e47", "南屏");
            pMap.put("d147f749-c4c2-4cac-9009-f8517345291d", "湾仔");
            // 中山地区
            pMap.put("095afc52-a735-4bca-a05b-09363e105e11", "坦洲");
            pMap.put("086caee2-1aff-45e5-8f5a-515d28d6d76e", "南朗");
            pMap.put("c2b3b82a-3165-4811-bfc5-9682c3841c1a", "三乡");
        } else if ("AreaName".equals(paramCode)) {
            // 珠海地区
            pMap.put("新香洲", "b358e58f-3bf5-41f1-bf33-08379bf02ec2");
            // Exact inverse of Area, from label to UUID. The twenty names are distinct, so no put
            // overwrites another, and a name must match exactly to be found.
            pMap.put("金鼎", "e96b9ad2-60c7-4493-852c-08ea35f41145");
            pMap.put("吉大", "4b6a0d03-9666-448a-9c53-281e4a0fef0c");
            pMap.put("斗门", "02377947-22e8-467a-ba62-2b9262cf7773");
            pMap.put("唐家", "58c6f1ae-9e38-4975-85d2-3c555baa0aed");
            pMap.put("柠溪", "8ebba784-5f1f-4e8f-b9ab-54ff2f3a1c26");
            pMap.put("夏湾", "830b3ccf-6817-4aa5-9182-62075d233f50");
            pMap.put("上冲", "37e6448d-5048-4bbb-8b21-8179329f3110");
            pMap.put("老香洲", "a5a7262e-3637-499a-879c-8368ccf76dd8");
            pMap.put("三灶", "ba028329-425a-4a6c-a0ac-ada35d155bd3");
            pMap.put("前山", "d85855cc-7485-4786-9e7d-b6d047b1874f");
            pMap.put("拱北", "0d898710-6cec-4596-a34c-bef6b7c62ae4");
            pMap.put("白藤湖", "4ccc7167-0d52-490d-83b7-bf34b5bc8a78");
            pMap.put("横琴", "f96cb95f-4bef-4407-8e69-c6910af19a0d");
            pMap.put("金湾", "4880f2e3-2937-4e1d-8c83-e09952a77be1");
            pMap.put("南屏", "a15f9130-1296-457f-b98a-f16393341e47");
            pMap.put("湾仔", "d147f749-c4c2-4cac-9009-f8517345291d");
            // 中山地区
            pMap.put("坦洲", "095afc52-a735-4bca-a05b-09363e105e11");
            pMap.put("南朗", "086caee2-1aff-45e5-8f5a-515d28d6d76e");
            pMap.put("三乡", "c2b3b82a-3165-4811-bfc5-9682c3841c1a");
        } else if ("PropertyType".equals(paramCode)) {
            // Same labels as Pc but with bare numeric keys, so a Pc-prefixed code will not resolve
            // here.
            pMap.put("101", "普通住宅");
            pMap.put("102", "复式");
            pMap.put("103", "别墅");
            pMap.put("104", "车库");
            pMap.put("105", "车位");
        } else if ("LowerOfBedroom".equals(paramCode)) {
            pMap.put("0", "不限");
            pMap.put("1", "1房");
            pMap.put("2", "2房");
            pMap.put("3", "3房");
            pMap.put("4", "4房");
            pMap.put("5", "5房");
        } else if ("UpperOfBedroom".equals(paramCode)) {
            // Extends LowerOfBedroom with key 6 for more than five rooms. Both tables use "0" as
            // their no-limit code, not the empty string.
            pMap.put("0", "不限");
            pMap.put("1", "1房");
            pMap.put("2", "2房");
            pMap.put("3", "3房");
            pMap.put("4", "4房");
            pMap.put("5", "5房");
            pMap.put("6", "5房以上");
        } else if ("LiftDemand".equals(paramCode)) {
            pMap.put("0", "任意");
            pMap.put("1", "需要");
            pMap.put("2", "不需要");
        } else if ("FloorDemand".equals(paramCode)) {
            pMap.put("0", "任意");
            pMap.put("1", "1-6层(低)");
            pMap.put("2", "7-11层(中)");
            pMap.put("3", "12-22层(高)");
            pMap.put("4", "22层以上(超高)");
        } else if ("FitmentDemand".equals(paramCode)) {
            pMap.put("0", "任意");
            pMap.put("1", "毛坯");
            pMap.put("2", "装修");
        } else if ("houseUseType".equals(paramCode)) {//房屋用途
            pMap.put("", "不限");
            // Keys pt1 to pt3 differ from the PropertyType and Pc codes, and each table's codes
            // resolve only in their own table.
            pMap.put("pt1", "住宅");
            pMap.put("pt2", "商铺");
            pMap.put("pt3", "写字楼");
        } else if ("imageType".equals(paramCode)) {//房屋图片 类别
            pMap.put("1", "外景");
            pMap.put("2", "客厅");
            pMap.put("3", "卧室");
            pMap.put("4", "卫生间");
            pMap.put("5", "户型图");
            pMap.put("6", "阳台");
            pMap.put("7", "其他");
        } else if ("gender".equals(paramCode)) {//性别
            // 0 and 1 are the stored codes. Any other value, including null, resolves to ""
            // through getConfigParamMapValue.
            pMap.put("0", "男");
            pMap.put("1", "女");
        }
        // When no branch matched, the empty map from the start is returned, so callers can iterate
        // the result without a null check.
        return pMap;
    }

    /**
     * 获取排序时的提示信息
     */
    public static Map<String, String> getSortTimeTipParamMap(String paramCode) {
        // A fresh LinkedHashMap per call keeps the tips in the listed order, from the shortest
        // band to the longest.
        Map<String, String> pMap = new LinkedHashMap<String, String>();
        // Keys are day bands. A leading single number means up to that many days, a hyphenated
        // pair means a band, and the trailing single number means beyond it. Labels quote only a
        // band's upper bound, so key 7-15 reads as within 15 days.
        if ("followTime".equals(paramCode)) {
            pMap.put("3", "3天内跟进");
            pMap.put("3-7", "7天内跟进");
            pMap.put("7-15", "15天内跟进");
            pMap.put("15-45", "45天内跟进");
            pMap.put("45-90", "90天内跟进");
            pMap.put("90", "90天以上跟进");
        } else if ("updateTime".equals(paramCode)) {
            // Uses the same keys as followTime with different wording, so the key format is
            // identical across the three time tables.
            pMap.put("3", "3天内更新");
            pMap.put("3-7", "7天内更新");
            pMap.put("7-15", "15天内更新");
            pMap.put("15-45", "45天内更新");
            pMap.put("45-90", "90天内更新");
            pMap.put("90", "90天以上更新");
        } else if ("buildingTime".equals(paramCode)) {
            pMap.put("3", "3天内登记");
            pMap.put("3-7", "7天内登记");
            pMap.put("7-15", "15天内登记");
            pMap.put("15-45", "45天内登记");
            pMap.put("45-90", "90天内登记");
            pMap.put("90", "90天以上登记");
        } else if ("erHousePrice".equals(paramCode)) {
        	// Price bands use the same single-number and pair key form as the time tables, in 万,
        	// with the same bounds as Tb but without its Ta and Tb tokens.
        	pMap.put("80", "80万以下");
        	pMap.put("80-120", "80万至120万");
        	pMap.put("120-150", "120万至150万");
        	pMap.put("150-200", "150万至200万");
        	pMap.put("200-300", "200万至300万");
        	pMap.put("300", "300万以上");
        } else if ("erHouseArea".equals(paramCode)) {
        	// Area bands use the Db bounds 80, 120, 180, 260 and 300 without prefixes.
        	pMap.put("80", "80平以下");
        	pMap.put("80-120", "80平至120平");
        	pMap.put("120-180", "120平至180平");
        	pMap.put("180-260", "180平至260平");
        	pMap.put("260-300", "260平至300平");
        	pMap.put("300", "300平以上");
        }
        // An unmatched or null paramCode returns an empty map, as in getConfigParamMap.
        return pMap;
    }
}
