package app.player.base;

/**
 * Base type of the player's parts; {@link app.player.api.PlayerCallback} extends it.
 */
public interface PlayerComponent {
}
