package app.story;

/**
 * Level, skill and combat tables.
 */
public interface GameTables {

    /** Exp needed to leave level i (SaveData.gainExp, CharacterScreen); the level stops at 99. */
    int[] expTable = {
        0, 100, 150, 200, 260, 330, 410, 500, 600, 710, 830, 960, 1100, 1250, 1410, 1580, 1760, 1950, 2150, 2360,
        2580, 2810, 3050, 3300, 3560, 3830, 4110, 4400, 4700, 5010, 5330, 5660, 6000, 6350, 6710, 7080, 7460, 7850,
        8250, 8660, 9080, 9510, 9950, 10400, 10860, 11330, 11810, 12300, 12800, 13310, 13830, 14360, 14900, 15450,
        16010, 16580, 17160, 17750, 18350, 18960, 19580, 20210, 20850, 21500, 22160, 22830, 23510, 24200, 24900,
        25610, 26330, 27060, 27800, 28550, 29310, 30080, 30860, 31650, 32450, 33260, 34080, 34910, 35750, 36600,
        37460, 38330, 39210, 40100, 41000, 41910, 42830, 43760, 44700, 45650, 46610, 47580, 48560, 49550, 50550,
        99999999};

    /** Cooldown in frames of the five cast skills, by skill level 0-5. */
    int[][] skillCooldowns = {
        {1, 90, 80, 70, 60, 50}, {1, 60, 55, 50, 45, 40}, {1, 120, 110, 100, 90, 80},
        {1, 150, 135, 120, 105, 90}, {1, 300, 270, 240, 210, 180}};

    /** Magic cost of the five cast skills, by skill level 0-5. */
    int[][] skillCosts = {
        {0, 20, 25, 30, 35, 40}, {0, 15, 20, 25, 30, 35}, {0, 30, 35, 40, 45, 50},
        {0, 40, 45, 50, 55, 60}, {0, 80, 90, 100, 110, 120}};

    /**
     * Combat table (CombatCalc): a defence is divided by combatTable[row][column] / 100, row and
     * column being the weapon class of one side and the armor class of the other.
     */
    int[][] combatTable = {
        {200, 210, 220, 230, 240, 250, 260, 270, 280, 290},
        {190, 200, 210, 220, 230, 240, 250, 260, 270, 280},
        {180, 190, 200, 210, 220, 230, 240, 250, 260, 270},
        {170, 180, 190, 200, 210, 220, 230, 240, 250, 260},
        {160, 170, 180, 190, 200, 210, 220, 230, 240, 250},
        {150, 160, 170, 180, 190, 200, 210, 220, 230, 240},
        {140, 150, 160, 170, 180, 190, 200, 210, 220, 230},
        {130, 140, 150, 160, 170, 180, 190, 200, 210, 220},
        {120, 130, 140, 150, 160, 170, 180, 190, 200, 210},
        {110, 120, 130, 140, 150, 160, 170, 180, 190, 200}};

    /** Texts of the 15 skills (SkillIcon.getText). */
    String[] skillTexts = {
        "Заряд: стрела, что пробивает врагов.", "Ярость: веер быстрых стрел.", "Мины: снаряд оставляет мины.",
        "Буря стрел: восемь стрел веером.", "Звездопад: град с небес.", "Сила: больше урона.",
        "Точность: реже промахи.", "Стойкость: больше здоровья.", "Ловкость: реже попадают.",
        "Оглушение: стрела оглушает.", "Медитация: магия восстанавливается.", "Регенерация: здоровье восстанавливается.",
        "Удача: чаще критические удары.", "Скорость: быстрее перезарядка.", "Небеса: больше града."};

    /** Names of the 15 skills (SkillIcon.getName). */
    String[] skillNames = {
        "Заряд", "Ярость", "Мины", "Буря стрел", "Звездопад", "Сила", "Точность", "Стойкость",
        "Ловкость", "Оглушение", "Медитация", "Регенерация", "Удача", "Скорость", "Небеса"};

    String[] SKILL_LINES = {"Навык", "Опыт", "Сила", "Магия"};

    /** Row labels of a skill's panel (StatsScreen): name, exp to level, power, magic cost. */
    String[][] skillLineLabels = {
        SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES,
        SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES, SKILL_LINES};

    int[] SKILL_EXP = {100, 200, 400, 800, 1600, 0};

    /** Exp that levels a skill from level i (SkillIcon.getLevelUpExp, StatsScreen). */
    int[][] skillLevelUpExp = {
        SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP,
        SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP, SKILL_EXP};

    int[] SKILL_VALUE = {0, 1, 2, 3, 4, 5};

    /** Strength of a skill at level i (SkillIcon.getStrength). */
    int[][] skillStrengths = {
        SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE,
        SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE, SKILL_VALUE};

    /** Magic cost shown for a skill at level i (SkillIcon.getCost). */
    int[][] allSkillCosts = {
        skillCosts[0], skillCosts[1], skillCosts[2], skillCosts[3], skillCosts[4],
        {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}};
}
