// Part of the stand-in for the app's backend (see StubServer): the state that the seed file
// (stubs/server/seed.json) loads, and every change the app makes to it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

final class Store {

    /** An answer other than 200: its HTTP code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        String id, username, password;
        JsonObject member, plan;
        final List<String> doctors = new ArrayList<>();
        final List<Reading> readings = new ArrayList<>();
        final List<Task> tasks = new ArrayList<>();
        // meal-task status of days that have no diet task
        final Map<String, Integer> mealStatus = new HashMap<>();
    }

    static final class Reading {
        long id, time;
        int type;
        boolean insert;
        JsonObject values;
    }

    static final class Task {
        long id, start, end;
        int bizType, status, sport;
        String desc;
    }

    static final class Slot {
        long id, start;
        String doctor, owner;
        int status;
    }

    static final class Msg {
        long id, time;
        String sender, receiver, content, attach;
        int type;
        byte[] file;
        String mime;
    }

    static final String YMD = "yyyy-MM-dd", YMDHM = "yyyy-MM-dd HH:mm", YMDHMS = "yyyy-MM-dd HH:mm:ss";

    final JsonObject seed;
    final long base; // midnight of the day the seed was loaded
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> doctors = new LinkedHashMap<>();
    final Map<Integer, JsonObject> types = new LinkedHashMap<>();
    final Map<Integer, JsonObject> meals = new LinkedHashMap<>();
    final Map<Integer, JsonObject> foods = new HashMap<>();
    final Set<String> sportIds = new TreeSet<>();
    final List<Slot> slots = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    long nextId = 1;

    /** The real wall clock: Robolectric redirects System.currentTimeMillis() in the classes it loads, not in the JDK's. */
    static long now() {
        return new Date().getTime();
    }

    Store(JsonObject seed) {
        this.seed = seed;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        base = startOfDay(c);
        for (JsonElement e : seed.getAsJsonArray("doctors")) {
            doctors.put(str(e, "id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("types")) {
            types.put(e.getAsJsonObject().get("type").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("meals")) {
            meals.put(e.getAsJsonObject().get("meal_id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("foods")) {
            foods.put(e.getAsJsonObject().get("food_id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("sports")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("adviceSports")) {
                sportIds.add(str(s, "sport_id"));
            }
        }
        JsonObject plans = seed.getAsJsonObject("plans");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.username = str(o, "username");
            u.password = str(o, "password");
            u.member = o.getAsJsonObject("member").deepCopy();
            for (JsonElement d : o.getAsJsonArray("doctors")) {
                u.doctors.add(d.getAsString());
            }
            // a plan takes every key it lacks from the "full" plan
            u.plan = plans.getAsJsonObject("full").deepCopy();
            for (Map.Entry<String, JsonElement> p : plans.getAsJsonObject(str(o, "plan")).entrySet()) {
                u.plan.add(p.getKey(), p.getValue());
            }
            loadPlan(u);
            users.put(u.id, u);
        }
        JsonObject s = seed.getAsJsonObject("slots");
        int back = s.get("daysBack").getAsInt(), ahead = s.get("daysAhead").getAsInt();
        for (String doctor : doctors.keySet()) {
            for (int d = back; d >= -ahead; d--) {
                for (JsonElement h : s.getAsJsonArray("hours")) {
                    Slot slot = new Slot();
                    slot.id = nextId++;
                    slot.doctor = doctor;
                    slot.start = at(d, h.getAsInt() + ":00");
                    slots.add(slot);
                }
            }
        }
        for (JsonElement e : s.getAsJsonArray("marks")) {
            JsonArray m = e.getAsJsonArray();
            long start = at(m.get(2).getAsInt(), m.get(3).getAsInt() + ":00");
            for (Slot slot : slots) {
                if (slot.doctor.equals(m.get(0).getAsString()) && slot.start == start) {
                    slot.owner = m.get(1).getAsString();
                    slot.status = m.get(4).getAsInt();
                }
            }
        }
    }

    private void loadPlan(User u) {
        for (Map.Entry<String, JsonElement> e : u.plan.getAsJsonObject("readings").entrySet()) {
            JsonArray keys = e.getValue().getAsJsonObject().getAsJsonArray("keys");
            for (JsonElement row : e.getValue().getAsJsonObject().getAsJsonArray("rows")) {
                JsonArray a = row.getAsJsonArray();
                JsonObject v = new JsonObject();
                for (int i = 0; i < keys.size(); i++) {
                    if (!a.get(i + 2).isJsonNull()) {
                        v.add(keys.get(i).getAsString(), a.get(i + 2));
                    }
                }
                addReading(u, Integer.parseInt(e.getKey()), at(a.get(0).getAsInt(), a.get(1).getAsString()), false, v);
            }
        }
        JsonObject t = u.plan.getAsJsonObject("tasks");
        int back = t.get("daysBack").getAsInt(), ahead = t.get("daysAhead").getAsInt();
        for (int d = back; d >= -ahead; d--) {
            for (JsonElement e : t.getAsJsonArray("list")) {
                JsonObject o = e.getAsJsonObject();
                int every = o.has("every") ? o.get("every").getAsInt() : 1;
                int atDay = o.has("at") ? o.get("at").getAsInt() : 0;
                if (Math.floorMod(d - atDay, every) != 0) {
                    continue;
                }
                Task k = new Task();
                k.id = nextId++;
                k.bizType = o.get("bizType").getAsInt();
                k.start = at(d, str(o, "time"));
                k.end = k.start + o.get("minutes").getAsLong() * 60000;
                k.desc = str(o, "desc");
                String pattern = str(o, "pattern");
                k.status = d > 0 ? pattern.charAt(((d - 1) / every) % pattern.length()) - '0' : 0;
                k.sport = o.has("sport") ? o.get("sport").getAsInt() : -1;
                u.tasks.add(k);
            }
        }
        for (JsonElement e : u.plan.getAsJsonArray("messages")) {
            JsonArray a = e.getAsJsonArray();
            Msg m = new Msg();
            m.id = nextId++;
            boolean fromDoctor = a.get(1).getAsBoolean();
            m.sender = fromDoctor ? a.get(0).getAsString() : u.id;
            m.receiver = fromDoctor ? u.id : a.get(0).getAsString();
            m.type = 1;
            m.time = at(a.get(2).getAsInt(), a.get(3).getAsString());
            m.content = a.get(4).getAsString();
            m.attach = "";
            msgs.add(m);
        }
    }

    // ---- time helpers

    static long startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The time hh:mm of the day daysAgo days before the load day. */
    long at(int daysAgo, String hhmm) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(base);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String[] p = hhmm.split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1]));
        return c.getTimeInMillis();
    }

    static String fmt(String pattern, long t) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]"; as an end, a bare date means the end of that day. Null: open range. */
    static long time(String s, boolean end) {
        if (s == null || s.trim().isEmpty()) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        s = s.trim();
        for (String f : new String[]{YMDHMS, YMDHM, YMD}) {
            SimpleDateFormat sdf = new SimpleDateFormat(f);
            sdf.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = sdf.parse(s, pos);
            if (d == null || pos.getIndex() != s.length()) {
                continue;
            }
            if (!end) {
                return d.getTime();
            }
            if (f.equals(YMD)) {
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                c.add(Calendar.DAY_OF_MONTH, 1);
                return c.getTimeInMillis() - 1;
            }
            return d.getTime() + (f.equals(YMDHMS) ? 999 : 59999);
        }
        throw new Fail(400, "bad time: " + s);
    }

    static String need(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null) {
            throw new Fail(400, "missing " + name);
        }
        return v;
    }

    static int intOf(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "not a number: " + s);
        }
    }

    /** A number as the app typed it: a whole number stays whole. */
    static JsonPrimitive num(String s) {
        try {
            BigDecimal d = new BigDecimal(s.trim());
            try {
                return new JsonPrimitive(d.longValueExact());
            } catch (ArithmeticException e) {
                return new JsonPrimitive(d.doubleValue());
            }
        } catch (RuntimeException e) {
            throw new Fail(400, "not a number: " + s);
        }
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    // ---- users

    /** Login: the answer, with the token already entered into tokens. */
    JsonObject login(String username, String password, Map<String, String> tokens) {
        for (User u : users.values()) {
            if (u.username.equals(username) && u.password.equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u.id);
                JsonObject o = status(1);
                o.addProperty("token", token);
                o.addProperty("userId", u.id);
                o.addProperty("name", str(u.member, "pname"));
                return o;
            }
        }
        JsonObject o = status(0);
        o.addProperty("message", "用户名或密码错误");
        return o;
    }

    JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.add("member", u.member);
        StringBuilder names = new StringBuilder();
        for (String d : u.doctors) {
            names.append(names.length() > 0 ? "，" : "").append(str(doctors.get(d), "pname"));
        }
        o.addProperty("myDoctors", names.toString());
        return o;
    }

    JsonObject updateUserInfo(User u, Map<String, String> q) {
        String[][] keys = {{"nickname", "nickname"}, {"idcard", "idcard"}, {"mobilephone", "mobilePhone"},
                {"email", "email"}, {"company", "company"}};
        for (String[] k : keys) {
            if (q.get(k[0]) != null) {
                u.member.addProperty(k[1], q.get(k[0]));
            }
        }
        return status(1);
    }

    JsonObject updatePassword(User u, String oldPassword, String password) {
        if (!u.password.equals(oldPassword)) {
            return status(3);
        }
        if (password == null || password.length() < 6) {
            return status(2);
        }
        u.password = password;
        return status(1);
    }

    /** The stored block of the system; each field that is one of the user's readings comes from the latest reading of its kind. */
    JsonElement bodySystem(User u, String type) {
        JsonElement e = u.plan.getAsJsonObject("bodysystem").get(type);
        if (e == null) {
            throw new Fail(404, "no body system " + type);
        }
        JsonObject o = e.getAsJsonObject().deepCopy();
        Reading bp = latest(u, 1), sugar = latest(u, 10), sport = latest(u, 9), sleep = latest(u, 14);
        if (bp != null) {
            replace(o, "bloodPressure", new JsonPrimitive(str(bp.values, "systolic") + "/" + str(bp.values, "diastolic")));
            replace(o, "heartRate", bp.values.get("heartRate"));
        }
        if (sugar != null) {
            replace(o, "bloodGlucose", new JsonPrimitive(str(sugar.values, "bgValue")));
        }
        if (sport != null) {
            replace(o, "total_step", sport.values.get("stepCount"));
            replace(o, "totalStep", sport.values.get("stepCount"));
        }
        if (sleep != null) {
            int minutes = sleep.values.get("totalSleep").getAsInt();
            replace(o, "sleep", new JsonPrimitive(minutes / 60 + "小时" + minutes % 60 + "分"));
        }
        return o;
    }

    /** Sets the field where the block has it. */
    private static void replace(JsonObject o, String key, JsonElement value) {
        if (o.has(key)) {
            o.add(key, value);
        }
    }

    /** The user's latest reading of the type, seeded or entered; null if none. */
    private Reading latest(User u, int type) {
        List<Reading> list = readings(u, Collections.singletonMap("type", String.valueOf(type)));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    // ---- readings

    Reading addReading(User u, int type, long time, boolean insert, JsonObject values) {
        Reading r = new Reading();
        r.id = nextId++;
        r.type = type;
        r.time = time;
        r.insert = insert;
        r.values = values;
        u.readings.add(r);
        return r;
    }

    /** Stores a reading the user entered (the add…Data calls). */
    JsonObject enter(User u, int type, Map<String, String> q) {
        long t = time(need(q, "mdate"), false);
        JsonObject v = new JsonObject();
        if (type == 1) {
            v.add("systolic", num(q.get("systolic")));
            v.add("diastolic", num(q.get("diastolic")));
            v.add("heartRate", num(q.get("heartRate")));
        } else if (type == 10) {
            String mealType = need(q, "mealType");
            if (!mealType.equals("limosis") && !mealType.equals("after_meal")) {
                throw new Fail(400, "bad mealType: " + mealType);
            }
            JsonPrimitive value = num(q.get("bg_value"));
            v.addProperty("mealType", mealType);
            v.add("bgValue", value);
            v.add(mealType.equals("limosis") ? "limosis" : "afterMeal", value);
        } else {
            v.add("spo2", num(q.get("spo2")));
        }
        JsonObject o = status(1);
        o.addProperty("id", addReading(u, type, t, true, v).id);
        return o;
    }

    JsonObject typeList() {
        JsonArray info = new JsonArray();
        for (JsonObject t : types.values()) {
            JsonObject i = new JsonObject();
            i.add("name", t.get("name"));
            i.add("type", t.get("type"));
            info.add(i);
        }
        JsonObject list = new JsonObject();
        list.add("info", info);
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** The user's readings of the asked type in the range, oldest first; page 0 = the newest `size` of them. */
    List<Reading> readings(User u, Map<String, String> q) {
        int type = intOf(need(q, "type"), 0);
        long from = time(q.get("starttime"), false), to = time(q.get("endtime"), true);
        List<Reading> list = new ArrayList<>();
        for (Reading r : u.readings) {
            if (r.type == type && r.time >= from && r.time <= to) {
                list.add(r);
            }
        }
        Collections.sort(list, new Comparator<Reading>() {
            @Override
            public int compare(Reading a, Reading b) {
                return a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.id, b.id);
            }
        });
        int size = intOf(q.get("size"), list.size()), page = intOf(q.get("page"), 0);
        int n = list.size();
        return new ArrayList<>(list.subList(Math.max(0, n - (page + 1) * size), Math.max(0, n - page * size)));
    }

    JsonObject data(User u, Map<String, String> q) {
        JsonArray data = new JsonArray();
        for (Reading r : readings(u, q)) {
            JsonObject o = r.values.deepCopy();
            o.addProperty("id", r.id);
            o.addProperty("measureTime", fmt(YMDHM, r.time));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    JsonObject table(User u, Map<String, String> q) {
        List<Reading> list = readings(u, q);
        JsonObject type = types.get(intOf(q.get("type"), 0));
        JsonArray cols = type == null ? new JsonArray() : type.getAsJsonArray("cols");
        JsonArray timeCol = new JsonArray(), titleRow = new JsonArray(), data = new JsonArray();
        for (JsonElement c : cols) {
            titleRow.add(c.getAsJsonArray().get(1));
        }
        for (Reading r : list) {
            JsonObject t = new JsonObject();
            t.addProperty("time", fmt(YMDHM, r.time));
            t.addProperty("insert", r.insert);
            timeCol.add(t);
            JsonArray row = new JsonArray();
            for (JsonElement c : cols) {
                JsonElement v = r.values.get(c.getAsJsonArray().get(0).getAsString());
                row.add(v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            data.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("timeCol", timeCol);
        o.add("titleRow", titleRow);
        o.add("data", data);
        return o;
    }

    boolean hasEcg(User u, String userId, String id) {
        for (Reading r : u.readings) {
            if (r.type == 3 && u.id.equals(userId) && String.valueOf(r.id).equals(id)) {
                return true;
            }
        }
        return false;
    }

    JsonObject trend(User u, Map<String, String> q) {
        long from = time(q.get("starttime"), false), to = time(q.get("endtime"), true);
        List<JsonArray> points = new ArrayList<>();
        for (JsonElement e : u.plan.getAsJsonArray("trend")) {
            points.add(e.getAsJsonArray());
        }
        Collections.sort(points, new Comparator<JsonArray>() {
            @Override
            public int compare(JsonArray a, JsonArray b) {
                return Integer.compare(b.get(0).getAsInt(), a.get(0).getAsInt());
            }
        });
        JsonArray trends = new JsonArray();
        for (JsonArray p : points) {
            long t = at(p.get(0).getAsInt(), "0:00");
            if (t >= from && t <= to) {
                JsonObject o = new JsonObject();
                o.add("score", p.get(1));
                o.addProperty("measureTime", fmt(YMD, t));
                trends.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("trends", trends);
        return o;
    }

    // ---- tasks

    /** Tasks of a bizType (0: any) that start in [from, to], newest first. */
    List<Task> tasks(User u, int bizType, long from, long to) {
        List<Task> list = new ArrayList<>();
        for (Task t : u.tasks) {
            if ((bizType == 0 || t.bizType == bizType) && t.start >= from && t.start <= to) {
                list.add(t);
            }
        }
        Collections.sort(list, new Comparator<Task>() {
            @Override
            public int compare(Task a, Task b) {
                return a.start != b.start ? Long.compare(b.start, a.start) : Long.compare(b.id, a.id);
            }
        });
        return list;
    }

    JsonObject taskList(User u, int bizType, Map<String, String> q) {
        JsonArray arr = new JsonArray();
        for (Task t : tasks(u, bizType, time(q.get("starttime"), false), time(q.get("endtime"), true))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("bizType", t.bizType);
            o.addProperty("bizDesc", t.desc);
            o.addProperty("startTime", t.start);
            o.addProperty("endTime", t.end);
            o.addProperty("status", t.status);
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("tasks", arr);
        return o;
    }

    /** The newest task of each bizType 1..4 in the range; without an end, up to the end of today. */
    JsonArray latestTasks(User u, Map<String, String> q) {
        long to = q.get("endtime") == null ? at(-1, "0:00") - 1 : time(q.get("endtime"), true);
        JsonArray arr = new JsonArray();
        for (int biz = 1; biz <= 4; biz++) {
            List<Task> list = tasks(u, biz, time(q.get("starttime"), false), to);
            if (!list.isEmpty()) {
                Task t = list.get(0);
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("bizType", t.bizType);
                o.addProperty("startTimeStr", fmt(YMDHM, t.start));
                o.addProperty("bizDesc", t.desc);
                o.addProperty("status", t.status);
                arr.add(o);
            }
        }
        return arr;
    }

    JsonObject completion(User u, Map<String, String> q) {
        long from = time(q.get("starttime"), false), to = time(q.get("endtime"), true);
        String[] names = {"interventions", "nutrition", "fitness", "appointment"};
        JsonObject o = new JsonObject();
        for (int biz = 1; biz <= 4; biz++) {
            List<Task> list = tasks(u, biz, from, to);
            int done = 0;
            for (Task t : list) {
                done += t.status == 1 ? 1 : 0;
            }
            o.addProperty(names[biz - 1], (list.isEmpty() ? 0 : Math.round(done * 100.0 / list.size())) + "%");
        }
        return o;
    }

    JsonObject updateStatus(User u, Map<String, String> q) {
        String id = need(q, "id");
        for (Task t : u.tasks) {
            if (String.valueOf(t.id).equals(id)) {
                t.status = intOf(need(q, "status"), 0);
                return status(1);
            }
        }
        throw new Fail(404, "no task " + id);
    }

    private List<Task> dayTasks(User u, int bizType, String date) {
        List<Task> list = tasks(u, bizType, time(date, false), time(date, true));
        Collections.reverse(list);
        return list;
    }

    JsonObject updateMealStatus(User u, Map<String, String> q) {
        String date = need(q, "currDate");
        int status = intOf(need(q, "status"), 0);
        List<Task> list = dayTasks(u, 2, date);
        for (Task t : list) {
            t.status = status;
        }
        if (list.isEmpty()) {
            u.mealStatus.put(fmt(YMD, time(date, false)), status);
        }
        return status(1);
    }

    JsonObject meals(User u, Map<String, String> q) {
        String date = need(q, "currDate");
        long day = time(date, false);
        List<Task> diet = dayTasks(u, 2, date);
        Integer st = diet.isEmpty() ? u.mealStatus.get(fmt(YMD, day)) : Integer.valueOf(diet.get(0).status);
        // the menus take turns day by day
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        long epochDay = (day + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / (24L * 3600 * 1000);
        JsonArray menus = u.plan.has("menus") ? u.plan.getAsJsonArray("menus") : seed.getAsJsonArray("menus");
        if (menus.size() == 0) {
            return null; // no diet plan: no suggestion
        }
        JsonObject menu = menus.get((int) Math.floorMod(epochDay, (long) menus.size())).getAsJsonObject();
        JsonObject mealDate = new JsonObject();
        for (String kind : new String[]{"breakfast", "lunch", "dinner"}) {
            JsonArray arr = new JsonArray();
            for (JsonElement id : menu.getAsJsonArray(kind)) {
                JsonObject m = meals.get(id.getAsInt()).deepCopy();
                m.remove("ratio");
                m.remove("foods");
                arr.add(m);
            }
            mealDate.add(kind, arr);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(st == null ? 0 : st));
        o.add("generalSuggest", menu.get("suggest"));
        o.add("mealDate", mealDate);
        return o;
    }

    JsonObject mealInfo(Map<String, String> q) {
        JsonObject meal = meals.get(intOf(need(q, "meal_id"), 0));
        if (meal == null) {
            throw new Fail(404, "no meal " + q.get("meal_id"));
        }
        JsonArray ratio = meal.getAsJsonArray("ratio");
        JsonObject r = new JsonObject();
        r.add("ratio_proteins", ratio.get(0));
        r.add("ratio_carbohydrates", ratio.get(1));
        r.add("ratio_fats", ratio.get(2));
        JsonArray list = new JsonArray();
        int i = 1;
        for (JsonElement e : meal.getAsJsonArray("foods")) {
            JsonArray f = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("food_meal_id", meal.get("meal_id").getAsInt() * 100 + i++);
            o.add("food_id", f.get(0));
            o.add("meal_id", meal.get("meal_id"));
            o.add("food_amount", f.get(1));
            o.add("foods", foods.get(f.get(0).getAsInt()));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("ratio_nutrition", r);
        o.add("foods", list);
        return o;
    }

    /** One plan per sport task of the day; its status is the task's. */
    JsonArray sportsAdvice(User u, Map<String, String> q) {
        JsonArray arr = new JsonArray();
        for (Task t : dayTasks(u, 3, need(q, "currDate"))) {
            if (t.sport < 0) {
                continue;
            }
            JsonObject s = seed.getAsJsonArray("sports").get(t.sport).getAsJsonObject();
            JsonObject plan = new JsonObject();
            plan.addProperty("adviceId", t.sport + 1);
            plan.addProperty("healthPlanId", "1");
            plan.addProperty("pid", u.id);
            plan.addProperty("doctorId", u.doctors.isEmpty() ? "" : u.doctors.get(0));
            plan.addProperty("patientTaskId", String.valueOf(t.id));
            plan.add("sportAdvice", s.get("sportAdvice"));
            plan.addProperty("status", t.status);
            JsonArray sports = new JsonArray();
            int i = 1;
            for (JsonElement e : s.getAsJsonArray("adviceSports")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("advice_sport_id", (t.sport + 1) * 100 + i++);
                a.addProperty("advice_id", String.valueOf(t.sport + 1));
                sports.add(a);
            }
            plan.add("adviceSports", sports);
            JsonObject o = new JsonObject();
            o.add("title", s.get("title"));
            o.add("content", s.get("content"));
            o.add("planTarget", s.get("planTarget"));
            o.add("sportsPlan", plan);
            arr.add(o);
        }
        return arr;
    }

    // ---- doctors and slots

    JsonObject myDoctors(User u) {
        JsonArray arr = new JsonArray();
        for (String d : u.doctors) {
            arr.add(doctors.get(d));
        }
        JsonObject o = new JsonObject();
        o.add("data", arr);
        return o;
    }

    /** A free slot whose hour has begun is expired. */
    static int slotStatus(Slot s) {
        return s.status == 0 && s.start < now() ? 3 : s.status;
    }

    /** The doctor's slots in the range, leaving out those that other users hold. */
    JsonObject avail(User u, Map<String, String> q) {
        String doctor = need(q, "pid");
        long from = time(q.get("starttime"), false), to = time(q.get("endtime"), true);
        JsonArray arr = new JsonArray();
        for (Slot s : slots) {
            if (s.doctor.equals(doctor) && s.start >= from && s.start <= to && (s.owner == null || s.owner.equals(u.id))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s.id);
                o.addProperty("startTime", fmt(YMDHMS, s.start));
                o.addProperty("endTime", fmt(YMDHMS, s.start + 3600 * 1000));
                o.addProperty("status", slotStatus(s));
                arr.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("doctorAvailibilityList", arr);
        return o;
    }

    private Slot slot(String id) {
        for (Slot s : slots) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject code(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    JsonObject book(User u, String id) {
        Slot s = slot(id);
        if (s == null) {
            return code("404", "没有该时段");
        }
        if (s.owner != null || slotStatus(s) != 0) {
            return code("400", "该时段不可预约");
        }
        s.status = 1;
        s.owner = u.id;
        return code("200", "预约成功");
    }

    JsonObject cancel(User u, String id) {
        Slot s = slot(id);
        if (s == null) {
            return code("404", "没有该预约");
        }
        if (s.status != 1 || !u.id.equals(s.owner)) {
            return code("400", "该预约不能取消");
        }
        s.status = 0;
        s.owner = null;
        return code("200", "已取消预约");
    }

    // ---- messages

    /** Stores a message; file (may be null) is the upload, served back at fileUrl + id. */
    JsonObject send(User u, Map<String, String> q, byte[] file, String mime, String fileUrl) {
        Msg m = new Msg();
        m.id = nextId++;
        m.sender = u.id;
        m.receiver = need(q, "receiver");
        m.type = intOf(q.get("contenttype"), 1);
        m.content = q.get("content");
        m.time = now();
        m.attach = "";
        if (file != null) {
            m.file = file;
            m.mime = mime;
            m.attach = fileUrl + m.id + "|" + (m.type == 4 ? q.get("audiotime") : "");
        } else if (m.content == null) {
            throw new Fail(400, "missing content");
        }
        msgs.add(m);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("senderId", m.sender);
        o.addProperty("receiverId", m.receiver);
        o.addProperty("content", m.content);
        return o;
    }

    /** Messages between the user and one other party, newest first, page by page. */
    JsonObject history(User u, Map<String, String> q) {
        String other = need(q, "sender");
        long to = time(q.get("endtime"), true);
        List<Msg> list = new ArrayList<>();
        for (Msg m : msgs) {
            if (m.time <= to && (m.sender.equals(u.id) && m.receiver.equals(other) || m.sender.equals(other) && m.receiver.equals(u.id))) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<Msg>() {
            @Override
            public int compare(Msg a, Msg b) {
                return a.time != b.time ? Long.compare(b.time, a.time) : Long.compare(b.id, a.id);
            }
        });
        int size = intOf(q.get("pagesize"), 10), page = intOf(q.get("page"), 0);
        JsonArray arr = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
            Msg m = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("senderId", m.sender);
            o.addProperty("receiverId", m.receiver);
            o.addProperty("contentType", m.type);
            o.addProperty("content", m.content);
            o.addProperty("attach", m.attach);
            o.addProperty("sendTime", m.time);
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("messages", arr);
        return o;
    }

    /** The uploaded file of a message the user sent or received. */
    Msg file(User u, String id) {
        for (Msg m : msgs) {
            if (String.valueOf(m.id).equals(id) && m.file != null && (m.sender.equals(u.id) || m.receiver.equals(u.id))) {
                return m;
            }
        }
        throw new Fail(404, "no file " + id);
    }

    // ---- places and the emoji tip

    JsonObject city(String location, String key) {
        JsonObject city = seed.getAsJsonObject("cities").getAsJsonObject(location == null ? "" : location.toLowerCase());
        JsonObject o = new JsonObject();
        if (city != null) {
            o.add(key, city.get(key));
        }
        return o;
    }

    JsonObject emojiTip() {
        JsonObject tip = seed.getAsJsonObject("emojiTip");
        JsonObject d = new JsonObject();
        d.add("newEmojiCount", tip.get("newEmojiCount"));
        d.addProperty("newEmojiCountTimestamp", String.valueOf(at(tip.get("daysAgo").getAsInt(), "12:00")));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }
}
