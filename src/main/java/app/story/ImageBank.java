package app.story;

/**
 * Texts of the interface: labels, names and descriptions. Item tables are indexed by item type
 * (1 sword, 2 shield, 3 bow, 4 potion, 5 material) and subtype.
 */
public interface ImageBank {

    /** Panel and button labels, each array read by its own screens; 6 is "back" everywhere. */
    String[] buttonLabels = {
        "Меню", "Да", "Принять", "", "Выбрать", "", "Назад", "", "Отказаться", "", "", "Сохранить",
        "Загрузить", "Продать"};

    String[] panelLabels = {
        "Меню", "Снаряжение", "Атрибуты", "Навыки", "Выбрать", "", "Назад", "", "Свойства",
        "Улучшить", "Заказ"};

    String[] frameLabels = {"", "Выбрать", "Принять", "", "", "", "Назад", "", "", "Улучшить"};

    String[] footerLabels = {"", "", "Принять", "", "", "", "Назад", "Изучить"};

    String[] titleLabels = {"", "", "", "", "", "Настройки", "", "", "Задание", "Навык"};

    String[] panelTitles = {"", "Лавка", "", "", "", "Задания"};

    /** The six settings: volume, text speed, colour theme, sparks, shadows, monster names. */
    String[] optionNames = {"Громкость", "Скорость текста", "Цвет", "Искры", "Тени", "Имена"};

    String[][] optionValues = {
        {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"},
        {"сразу", "быстро", "средне", "медленно"},
        {"белый", "золотой", "синий"},
        {"нет", "мало", "средне", "много"},
        {"нет", "да"},
        {"нет", "да"}};

    /** Stage titles, indexed by stage (StageData). */
    String[] stageTitles = {
        "Город", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле",
        "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле",
        "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Поле", "Логово"};

    /** Names of the unit kinds, shown over monsters when the names setting is on. */
    String[] kindLabels = {
        "Герой", "Слизень", "Крыса", "Волк", "Гоблин", "Паук", "Скелет", "Орк", "Тролль", "Призрак",
        "Голем", "Ящер", "Огр", "Вампир", "Демон", "Жук", "Медведь", "Рыцарь", "Колдун", "Дракон",
        "Житель", "Житель", "Житель", "Житель", "Охотник", "Старейшина", "Торговец", "Кузнец",
        "Аптекарь", "Бронник", "Лучник", "Повелитель"};

    String[] typeNames = {"", "Меч", "Щит", "Лук", "Зелье", "Материал"};

    String[] SWORDS = {"Нож", "Кинжал", "Меч", "Сабля", "Палаш", "Клинок", "Катана", "Рунный меч", "Меч героя", "Меч бури"};
    String[] SHIELDS = {"Доска", "Баклер", "Щит", "Круглый щит", "Башенный щит", "Рунный щит", "Щит героя", "Щит бури", "Щит неба", "Щит звёзд"};
    String[] BOWS = {"Рогатка", "Лук", "Длинный лук", "Составной лук", "Арбалет", "Рунный лук", "Лук героя", "Лук бури", "Лук неба", "Лук звёзд"};
    String[] POTIONS = {"Малое зелье", "Малый эликсир", "Зелье", "Эликсир", "Настой", "Большой настой", "Нектар"};
    String[] MATERIALS = {"Кожа", "Кость", "Железо", "Клык", "Кристалл", "Серебро", "Рубин", "Золото", "Сапфир", "Звезда"};

    /** Item names by type and subtype; an emptied slot (type 0) keeps its subtype. */
    String[][] titles = {{"", "", "", "", "", "", "", "", "", ""}, SWORDS, SHIELDS, BOWS, POTIONS, MATERIALS};

    /** Item names as shown when picked up or browsed. */
    String[][] details = titles;

    /** Icon sheet of each item type. */
    String[] iconPaths = {"/res/image/icon/item", "/res/image/icon/item", "/res/image/icon/item",
        "/res/image/icon/item", "/res/image/icon/item", "/res/image/icon/item"};

    /** Stat labels of each item type (values 4-7 of its row). */
    String[][] itemLabels = {
        {},
        {"Атака", "Точность", "Стойкость", "Крит"},
        {"Ловкость", "Точность", "Защита", "Блок"},
        {"Защита", "Сила", "Пробой", "Дальность"},
        {},
        {}};

    /** Panel title of each item type. */
    String[] typeLabels = {"", "Меч", "Щит", "Лук", "Зелье", "Материал"};

    String[] attributeNames = {"Сила", "Здоровье", "Ловкость", "Магия", "Дух"};

    /** Rows of the status screen: level, HP, MP, exp, then the four equipped items. */
    String[] statNames = {"Уровень", "Здоровье", "Магия", "Опыт", "Меч", "Щит", "Лук", "Зелье"};

    String[] headerLabels = {"Герой"};

    /** Entries of the character menu. */
    String[] tabNames = {"Предметы", "Атрибуты", "Навыки", "Задания", "Настройки", "Сохранить", "Выход"};
}
