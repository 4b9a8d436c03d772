package app.launch.config;

/**
 * 初始配置拉取结束事件
 */
public class InitConfigEvent {
}
