/*
 * Gives subclasses persistence as JSON in a named key-value store from SPUtils. save writes the
 * Gson form of the object, get reads it back as the same runtime class, and delete removes it. The
 * file defaults to APP_DATA and the key to the simple class name, and a subclass can override
 * either. The static helpers create a throwaway instance by reflection so that these overrides
 * apply.
 */
package com.calnovex.online.item.pojo;

import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.LogUtils;
import com.fast.library.utils.SPUtils;
import com.fast.library.utils.StringUtils;

public class BaseBean {
    protected BaseBean() {
    }

    //数据保存
    public void save() {
        String json = GsonUtils.toJson(this);
        // An empty serialization result is not written, so any earlier value under the key stays.
        if (StringUtils.isNotEmpty(json)) {
            SPUtils.getInstance(getFileName()).write(getKey(), json);
        }
    }

    // 获取文件名
    public String getFileName() {
        return "APP_DATA";
    }

    //删除数据
    public boolean delete() {
        if (SPUtils.getInstance(getFileName()).hasKey(getKey())) {
            SPUtils.getInstance(getFileName()).remove(getKey());
        }
        return true;
    }


    // get key name
    public String getKey() {
        return this.getClass().getSimpleName();
    }


    //读取已保存的数据
    public <T extends BaseBean> T get() {
        SPUtils instance = SPUtils.getInstance(getFileName());
        if (instance.hasKey(getKey())) {
            try {
                String json = instance.readString(getKey());
                // Deserializes into the runtime class. A parse failure is printed and yields null,
                // the same as a missing key.
                return (T) GsonUtils.toBean(json, this.getClass());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T extends BaseBean> boolean has(Class<?> tclass) {
        return get(tclass) != null;
    }

    public static <T extends BaseBean> T get(Class<?> tclass) {
        T t = null;
        try {
            // Needs a no-argument constructor that reflection can reach. Any failure is logged and
            // returns null.
            t = (T) tclass.newInstance();
            if (t != null) {
                t = t.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
        return t;
    }


    public static boolean remove(Class<?>... removeArr) {
        boolean nResult = true;
        if (removeArr != null && removeArr.length > 0) {
            for (Class<?> d : removeArr) {
                // Only classes with stored, parseable data get deleted. delete always returns
                // true, so the overall result stays true.
                Object bean = get(d);
                if (bean instanceof BaseBean) {
                    nResult &= ((BaseBean) bean).delete();
                }
            }
        }
        return nResult;
    }
}
