package com.calnovex.commonbase.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要注册 EventBus 的类。BaseActivity / BaseFragment 在运行时读取该注解，
 * 有注解时自动注册，销毁时注销；其他类（如 Adapter）自行调用 EventBusHelper。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
