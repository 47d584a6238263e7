package engine.util;

import app.story.GameTables;

/**
 * A base class implementing {@link GameTables}.
 */

public class BaseHandler implements GameTables {}
