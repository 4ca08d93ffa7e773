#!/bin/bash
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath
cp=$PWD/target/classes:$(<target/classpath) pass=0 fail=0
cd $(mktemp -d) && mkdir -p plugins/AFK && c=plugins/AFK/config.yml
on='§7a is now AFK\nlist: §7a\n' off='§7a is no longer AFK\nlist: a\n'
t() {
    printf "$3" > $c
    out=$(printf "a /afk\n$1" | java -cp $cp org.bukkit.Server 2>&1 | grep -v ^[A-Z][a-z]; grep -c : $c)
    if [ "$out" = "$(printf "INFO: [AFK] Enabled\n$2INFO: [AFK] Disabled\n6")" ]; then ((++pass)); else ((++fail)); echo FAIL: $1; fi
}
t 'a /afk' "$on$off"
t 'console /afk' "$on[AFK] This command can only be run by a player\n"
t 'a move 0 0 1 0\na /afk\na move 0 0 0 1\na /afk\na move 0 0 0 0' "$on$off$on$off$on"
t 'a chat hi' "$on$off"
t 'a quit\na chat hi' "$on"
t 'a move 0 0 1 0\na chat hi\na /afk' 'list: §ca\nlist: a\n' 'messages: false\nplistcolor: red\nonplayermove: false\nonplayermessage: false'
echo "$pass passed, $fail failed"
[ $fail = 0 ]
