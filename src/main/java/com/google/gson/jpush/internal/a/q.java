/*
 * Creates s adapters for every non-primitive type by reflection. The field map is built by walking
 * the declared fields of the class and then of each generic superclass up to Object, skipping
 * fields that c excludes in both directions. That map is paired with what a_4.a returns for the
 * type. Each kept field is stored as an r entry under its primary name and any alternates, in
 * insertion order, so subclass fields come before superclass ones. A name claimed twice aborts
 * with IllegalArgumentException, and access$7300 resolves a field's value adapter by trying the b
 * annotation before gson.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q
    implements com.google.gson.jpush.am
{
    /**
     * Keys 37, 33, 54, 96 and 53 are applied by position modulo 5, and the result is placed
     * between the type and the clashing field in the duplicate-name message.
     */
    private static final String z;

    // 解码重复字段的异常信息
    static
    {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        do
        {
            int key;
            switch (pos % 5)
            {
                case 0: key = 37;
                        break;
                case 1: key = 33;
                        break;
                case 2: key = 54;
                        break;
                case 3: key = 96;
                        break;
                default:key = 53;
                        break;
            }
            chars[pos] = (char) (key ^ chars[pos]);
            pos++;
        }
        while (length > pos);
        z = new String(chars).intern();
    }

    /**
     * a_4 is used by the factory method and by access$7300, b_3 supplies default field names, and
     * c decides exclusions.
     */
    public q(com.google.gson.jpush.internal.f constructorconstructor, com.google.gson.jpush.j fieldnamingstrategy, com.google.gson.jpush.internal.s excluder)
    {
        a_4 = constructorconstructor;
        b_3 = fieldnamingstrategy;
        c = excluder;
    }

    // 优先使用字段注解指定的adapter,否则由gson查找
    static com.google.gson.jpush.al access$7300(q factory, com.google.gson.jpush.k gson, Field field, com.google.gson.jpush.a.a fieldtoken)
    {
        com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
        com.google.gson.jpush.al adapter;
        if(annotation != null)
        {
            // g.a can return null, and then the lookup falls through to gson.a.
            adapter = g.a(factory.a_4, gson, fieldtoken, annotation);
            if(adapter != null)
            {
                return adapter;
            }
        }
        adapter = gson.a(fieldtoken);
        return adapter;
    }

    /**
     * The primary name comes first. When annotation c is present, that is its a() value followed
     * by every entry of b(). Otherwise it is the single name b_3 derives from the field.
     */
    private List<String> a(Field field)
    {
        com.google.gson.jpush.j fieldnamingstrategy = b_3;
        com.google.gson.jpush.annotations.c serializedname = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
        List<String> linkedlist = new LinkedList<>();
        if(serializedname == null)
        {
            linkedlist.add(fieldnamingstrategy.a(field));
        } else
        {
            linkedlist.add(serializedname.a());
            String alternates[] = serializedname.b();
            int j = alternates.length;
            for(int i = 0; i < j; i++)
            {
                String alternate = alternates[i];
                linkedlist.add(alternate);
            }

        }
        return linkedlist;
    }

    private Map<String, t> a(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a<?> typetoken, Class<?> rawType)
    {
        Map<String, t> linkedhashmap = new LinkedHashMap<>();
        // Interfaces have no instance fields, so the map stays empty.
        if(rawType.isInterface())
        {
            return linkedhashmap;
        }
        // Captured once, so a clash found in a superclass is still reported against the requested
        // type.
        Type type = typetoken.b();	//获取type类型
        // 循环获取父类的属性
        for(; rawType != Object.class; rawType = typetoken.a())
        {
            Field fields[] = rawType.getDeclaredFields();	//获取所有成员变量
            int i = fields.length;
            for(int j = 0; j < i; j++)
            {
                Field field = fields[j];
                // 此字段是否参与序列化
                boolean serialize = a(field, true);
                // 此字段是否参与反序列化
                boolean deserialize = a(field, false);
                // 如果序列化和反序列化都排除就不做处理了
                if(!serialize && !deserialize)
                {
                    continue;
                }
                field.setAccessible(true);	//允许反射访问
                // 解析此字段的实际type
                Type fieldType = com.google.gson.jpush.internal.b.a(typetoken.b(), rawType, field.getGenericType());
                List<String> list = a(field);	//获取此字段的序列化名称
                t previous = null;
                int k = 0;
                // After this loop, previous holds the first entry that any of this field's names
                // displaced. For example, if a subclass already bound id and this superclass field
                // also uses id, put returns the subclass entry and the check below throws.
                do
                {
                    if(k >= list.size())
                        break;	//跳出循环
                    String name = list.get(k);	//获取名称
                    // Only the primary name serializes. Alternates are bound for reading only, and
                    // the flag stays false for each later alternate.
                    if(k != 0)
                    {
                        serialize = false;
                    }
                    com.google.gson.jpush.a.a fieldtoken = com.google.gson.jpush.a.a.a(fieldType);	//获取当前子类当前属性type
                    boolean primitive = com.google.gson.jpush.internal.af.a((Type) fieldtoken.a());	//是否是原始类型
                    t replaced = linkedhashmap.put(name, new r(this, name, serialize, deserialize, gson, field, fieldtoken, primitive));	//绑定此属性,后续用作序列化等
                    if(previous != null)
                    {
                        replaced = previous;
                    }
                    previous = replaced;	//记录第一个被覆盖的同名字段
                    k++;
                } while(true);
                if(previous != null)
                {
                	//同名字段重复声明,抛异常
                    throw new IllegalArgumentException((new StringBuilder()).append(type).append(z).append(previous.g).toString());
                }
            }

            // Resolves the generic superclass against the current type, so inherited field types
            // see bound type arguments; the for update then takes its raw class.
            typetoken = com.google.gson.jpush.a.a.a(com.google.gson.jpush.internal.b.a(typetoken.b(), rawType, rawType.getGenericSuperclass()));
        }

        return linkedhashmap;
    }

    // 字段既不因类型也不因自身被排除时返回true
    private boolean a(Field field, boolean serialize)
    {
        com.google.gson.jpush.internal.s excluder = c;
        // The field's declared class is checked first, then the field itself, and either exclusion
        // drops the field for that direction.
        return !excluder.a(field.getType(), serialize) && !excluder.a(field, serialize);
    }

    /**
     * Returns null for primitive classes, which Object is not assignable from. Any other type gets
     * an s adapter built from a_4.a and the field map.
     */
    @Override
    public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k gson, com.google.gson.jpush.a.a<T> typetoken)
    {
        Class<? super T> rawType = typetoken.a();	//获取原始类型
        s<T> adapter;
        if(!Object.class.isAssignableFrom(rawType))
        {
            adapter = null;
        } else
        {
            com.google.gson.jpush.internal.ae objectconstructor = a_4.a(typetoken);	//获取其空对象的objectconstructor
            adapter = new s<>(objectconstructor, a(gson, typetoken, rawType), (byte)0);
        }
        return adapter;
    }



    final com.google.gson.jpush.internal.f a_4;
    private final com.google.gson.jpush.j b_3;
    private final com.google.gson.jpush.internal.s c;
}
